/*
 * Declares the fragment-level injector: it exposes the host Activity and one inject method for
 * each fragment type that needs its presenter set. Bindings come from FragmentModule, and a
 * MyAppComponent must be supplied as a dependency when the component is built.
 */
package com.dalnevo.peiren.dragger.component;

import android.app.Activity;

import com.dalnevo.peiren.dragger.FragmentScope;
import com.dalnevo.peiren.dragger.module.FragmentModule;
import com.dalnevo.peiren.pro.fragment.customer.CustomerFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeStudentFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeTeacherFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.peiren.pro.fragment.my.MyFragment;
import com.dalnevo.peiren.pro.fragment.my.MyProjectDirectorFragment;
import com.dalnevo.peiren.pro.fragment.my.MyStudentFragment;
import com.dalnevo.peiren.pro.fragment.my.MyTeacherFragment;
import com.dalnevo.peiren.pro.fragment.student.StudentFragment;

import dagger.Component;

/**
 * FragmentScope ties scoped bindings such as the Activity to the life of one component instance,
 * so each new component caches its own Activity.
 */
@FragmentScope
@Component(
    modules = FragmentModule.class,
    dependencies = MyAppComponent.class
)
public interface FragmentComponent {

    Activity getActivity();

    /**
     * Java picks among these overloads by the argument's static type at compile time.
     */
    void inject(HomeFragment homeFragment);

    void inject(HomeTeacherFragment homeTeacherFragment);

    void inject(HomeStudentFragment homeStudentFragment);

    void inject(MessageFragment messageFragment);

    void inject(StudentFragment studentFragment);

    void inject(CustomerFragment customerFragment);
    void inject(MessageMaterFragment messageMaterFragment);
    void inject(MyFragment myFragment);
    void inject(MyStudentFragment myStudentFragment);
    void inject(MyTeacherFragment myTeacherFragment);
    void inject(MyProjectDirectorFragment myProjectDirectorFragment);

}
