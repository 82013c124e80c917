/*
 * Wires presenters into the app's fragments and hands out the host Activity for one fragment-level
 * scope. A caller gets an instance only through Builder, which insists on a FragmentModule and a
 * MyAppComponent; build then passes both to the constructor, which sets up a cached Activity
 * provider. Each public inject call forwards to a private helper that creates a fresh presenter of
 * the matching type and stores it in the fragment's mPresenter field through
 * BaseMvpFragment_MembersInjector. No presenter is cached or shared: only the Activity provider
 * holds state across calls.
 */
package com.dalnevo.peiren.dragger.component;

import android.app.Activity;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;
import com.dalnevo.peiren.dragger.module.FragmentModule;
import com.dalnevo.peiren.dragger.module.FragmentModule_ProvideActivityFactory;
import com.dalnevo.peiren.pro.fragment.customer.CustomerFragment;
import com.dalnevo.peiren.pro.fragment.customer.CustomerPresenter;
import com.dalnevo.peiren.pro.fragment.home.HomeFragment;
import com.dalnevo.peiren.pro.fragment.home.HomePresenter;
import com.dalnevo.peiren.pro.fragment.home.HomeStudentFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeTeacherFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.peiren.pro.fragment.message.MessagePresenter;
import com.dalnevo.peiren.pro.fragment.my.MyFragment;
import com.dalnevo.peiren.pro.fragment.my.MyPresenter;
import com.dalnevo.peiren.pro.fragment.my.MyProjectDirectorFragment;
import com.dalnevo.peiren.pro.fragment.my.MyStudentFragment;
import com.dalnevo.peiren.pro.fragment.my.MyTeacherFragment;
import com.dalnevo.peiren.pro.fragment.student.StudentFragment;
import com.dalnevo.peiren.pro.fragment.student.StudentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once in initialize; because DoubleCheck wraps it, every getActivity call on the same
   * component returns the Activity produced by the first call.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      MyAppComponent myAppComponentParam) {
    // The constructor is private, so the Builder's null and presence checks always run before this
    // point.
    initialize(fragmentModuleParam, myAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final MyAppComponent myAppComponentParam) {
    // DoubleCheck defers the FragmentModule factory until the first get and then keeps that result
    // under a lock, so each component instance holds one Activity rather than one per request.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // The helper's returned fragment is discarded; the useful work is the field assignment made on
    // the passed instance.
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(HomeTeacherFragment homeTeacherFragment) {
    injectHomeTeacherFragment(homeTeacherFragment);
  }

  @Override
  public void inject(HomeStudentFragment homeStudentFragment) {
    injectHomeStudentFragment(homeStudentFragment);
  }

  @Override
  public void inject(MessageFragment messageFragment) {
    injectMessageFragment(messageFragment);
  }

  @Override
  public void inject(StudentFragment studentFragment) {
    injectStudentFragment(studentFragment);
  }

  @Override
  public void inject(CustomerFragment customerFragment) {
    injectCustomerFragment(customerFragment);
  }

  @Override
  public void inject(MessageMaterFragment messageMaterFragment) {
    injectMessageMaterFragment(messageMaterFragment);
  }

  @Override
  public void inject(MyFragment myFragment) {
    injectMyFragment(myFragment);
  }

  @Override
  public void inject(MyStudentFragment myStudentFragment) {
    injectMyStudentFragment(myStudentFragment);
  }

  @Override
  public void inject(MyTeacherFragment myTeacherFragment) {
    injectMyTeacherFragment(myTeacherFragment);
  }

  @Override
  public void inject(MyProjectDirectorFragment myProjectDirectorFragment) {
    injectMyProjectDirectorFragment(myProjectDirectorFragment);
  }

  /**
   * A new HomePresenter is built on every call, so injecting the same fragment twice replaces its
   * presenter with a second, separate object.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new HomePresenter());
    return instance;
  }

  /**
   * Gets the same presenter type as HomeFragment, but never the same instance.
   */
  private HomeTeacherFragment injectHomeTeacherFragment(HomeTeacherFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new HomePresenter());
    return instance;
  }

  private HomeStudentFragment injectHomeStudentFragment(HomeStudentFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new HomePresenter());
    return instance;
  }

  private MessageFragment injectMessageFragment(MessageFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MessagePresenter());
    return instance;
  }

  private StudentFragment injectStudentFragment(StudentFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new StudentPresenter());
    return instance;
  }

  private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new CustomerPresenter());
    return instance;
  }

  /**
   * Uses the same MessagePresenter type that MessageFragment gets.
   */
  private MessageMaterFragment injectMessageMaterFragment(MessageMaterFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MessagePresenter());
    return instance;
  }

  private MyFragment injectMyFragment(MyFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MyPresenter());
    return instance;
  }

  /**
   * MyFragment, MyStudentFragment, MyTeacherFragment and MyProjectDirectorFragment each receive
   * their own new MyPresenter.
   */
  private MyStudentFragment injectMyStudentFragment(MyStudentFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MyPresenter());
    return instance;
  }

  private MyTeacherFragment injectMyTeacherFragment(MyTeacherFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MyPresenter());
    return instance;
  }

  private MyProjectDirectorFragment injectMyProjectDirectorFragment(
      MyProjectDirectorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance,new MyPresenter());
    return instance;
  }

  /**
   * Both setters must be called before build. A null argument to either setter fails at once with
   * a NullPointerException from checkNotNull, while a setter that is never called fails later
   * inside build.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MyAppComponent myAppComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder myAppComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }

    public FragmentComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, so a
      // component can never be built with either dependency absent.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, myAppComponent);
    }
  }
}
