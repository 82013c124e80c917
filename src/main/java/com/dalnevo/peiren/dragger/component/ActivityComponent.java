/*
 * Declares an activity-level Dagger component that builds on MyAppComponent and ActivityModule. It
 * exposes the Activity and fills the injected members of fifteen activity classes through
 * overloaded inject methods.
 */
package com.dalnevo.peiren.dragger.component;

import android.app.Activity;

import com.dalnevo.peiren.dragger.ActivityScope;
import com.dalnevo.peiren.dragger.module.ActivityModule;
import com.dalnevo.peiren.pro.activity.HomePlanDetailsActivity;
import com.dalnevo.peiren.pro.activity.StudentGrowthProfileActivity;
import com.dalnevo.peiren.pro.activity.appeal.AppealReviewActivity;
import com.dalnevo.peiren.pro.activity.customer.CustomerDetailActivity;
import com.dalnevo.peiren.pro.activity.messageupdate.MessageUpdateActivity;
import com.dalnevo.peiren.pro.activity.publish.PublishTaskActivity;
import com.dalnevo.peiren.pro.activity.upimg.FeedbackActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkShowActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestAnalysisActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestPaperActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = MyAppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity(); //由于 Component 依赖了 Appcomponent, 所以可以使用 AppComponent 的方法


    /**
     * Dagger picks the overload by the argument's static type, so an activity passed as a wider
     * type would not reach its own method, and its injected fields stay unset until the matching
     * call runs.
     */
    void inject(HomePlanDetailsActivity instance);

    void inject(StudentGrowthProfileActivity instance);//学生档案




    void inject(AppealReviewActivity instance);//看到申诉,审核

    void inject(CustomerDetailActivity instance);


    void inject(MessageUpdateActivity instance);


    void inject(SchoolTestAnalysisActivity instance);

    void inject(SchoolTestPaperActivity instance);


    void inject(HomeworkShowActivity instance);

    void inject(UpdateImgActivity instance);


    void inject(TestBeforeActivity instance);

    void inject(FeedbackActivity instance);

    void inject(HomeworkCorrectActivity instance);

    void inject(HomeworkBuzhiActivity instance);

    void inject(HomeworkComitActivity instance);

    void inject(PublishTaskActivity instance);
}
