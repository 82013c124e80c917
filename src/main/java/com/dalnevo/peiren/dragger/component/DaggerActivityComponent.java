/*
 * Implements ActivityComponent: a Builder collects an ActivityModule and a MyAppComponent, build()
 * checks both were set, and the constructor wires a cached Activity provider from the module.
 * Every inject overload but the StudentGrowthProfileActivity one hands its activity to a private
 * helper. That helper creates a presenter with new and stores it in mPresenter through the
 * injector of BaseMvpActivity or BaseSelectPicActivity. Presenters are not cached, so each inject
 * call makes a fresh one, while getActivity returns the same Activity every time.
 */
package com.dalnevo.peiren.dragger.component;

import android.app.Activity;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;
import com.dalnevo.peiren.dragger.module.ActivityModule;
import com.dalnevo.peiren.dragger.module.ActivityModule_ProvideActivityFactory;
import com.dalnevo.peiren.pro.activity.HomePlanDetailsActivity;
import com.dalnevo.peiren.pro.activity.StudentGrowthProfileActivity;
import com.dalnevo.peiren.pro.activity.appeal.AppealPresenter;
import com.dalnevo.peiren.pro.activity.appeal.AppealReviewActivity;
import com.dalnevo.peiren.pro.activity.customer.CustomerDetailActivity;
import com.dalnevo.peiren.pro.activity.customer.DetailPresenter;
import com.dalnevo.peiren.pro.activity.messageupdate.MessageUpdateActivity;
import com.dalnevo.peiren.pro.activity.messageupdate.UpdatePresenter;
import com.dalnevo.peiren.pro.activity.presenter.HomePlantSeePresenter;
import com.dalnevo.peiren.pro.activity.publish.PublishPresenter;
import com.dalnevo.peiren.pro.activity.publish.PublishTaskActivity;
import com.dalnevo.peiren.pro.activity.testpaper.TestpaperPresenter;
import com.dalnevo.peiren.pro.activity.upimg.FeedbackActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkPresenter;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkShowActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestAnalysisActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestPaperActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Wrapped in DoubleCheck, so the module's provide method runs at most once and later get calls
  // return that first Activity.
  private Provider<Activity> provideActivityProvider;

  // Private: instances come only from Builder.build, which has already rejected missing arguments.
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      MyAppComponent appComponentParam) {

    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final MyAppComponent appComponentParam) {
    // With two getActivity calls, the first runs the factory and caches its result, and the second
    // returns the cached object without calling the module again.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  // Each public overload only forwards to a private helper, which returns its argument unchanged
  // apart from the presenter field.
  @Override
  public void inject(HomePlanDetailsActivity instance) {
    injectHomePlanDetailsActivity(instance);
  }

  // Writes nothing to the instance; the call returns without touching it.
  @Override
  public void inject(StudentGrowthProfileActivity instance) {
  }

  @Override
  public void inject(MessageUpdateActivity instance) {
    injectMessageUpdateActivity(instance);
  }

  @Override
  public void inject(AppealReviewActivity instance) {
    injectAppealReviewActivity(instance);
  }

  @Override
  public void inject(SchoolTestPaperActivity instance) {
    injectSchoolTestPaperActivity(instance);
  }

  @Override
  public void inject(SchoolTestAnalysisActivity instance) {
    injectSchoolTestAnalysisActivity(instance);
  }

  @Override
  public void inject(HomeworkShowActivity instance) {
    injectHomeworkShowActivity(instance);
  }

  @Override
  public void inject(UpdateImgActivity instance) {
    injectUpdateImgActivity(instance);
  }

  @Override
  public void inject(TestBeforeActivity instance) {
    injectTestBeforeActivity(instance);
  }

  @Override
  public void inject(FeedbackActivity instance) {
    injectFeedbackActivity(instance);
  }

  @Override
  public void inject(HomeworkCorrectActivity instance) {
    injectHomeworkCorrectActivity(instance);
  }

  @Override
  public void inject(HomeworkBuzhiActivity instance) {
    injectHomeworkBuzhiActivity(instance);
  }

  @Override
  public void inject(HomeworkComitActivity instance) {
    injectHomeworkComitActivity(instance);
  }

  @Override
  public void inject(PublishTaskActivity instance) {
    injectPublishTaskActivity(instance);
  }

  @Override
  public void inject(CustomerDetailActivity instance) {
    injectCustomerDetailActivity(instance);
  }

  // Each call builds a new HomePlantSeePresenter, so injecting the same activity twice replaces
  // the first presenter with a second, separate one.
  private HomePlanDetailsActivity injectHomePlanDetailsActivity(
      HomePlanDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HomePlantSeePresenter());
    return instance;
  }

  private MessageUpdateActivity injectMessageUpdateActivity(MessageUpdateActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UpdatePresenter());
    return instance;
  }

  private AppealReviewActivity injectAppealReviewActivity(AppealReviewActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AppealPresenter());
    return instance;
  }

  // Writes mPresenter through BaseSelectPicActivity's injector, not BaseMvpActivity's. This
  // activity and SchoolTestAnalysisActivity both get a TestpaperPresenter, each its own instance.
  private SchoolTestPaperActivity injectSchoolTestPaperActivity(
      SchoolTestPaperActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new TestpaperPresenter());
    return instance;
  }

  private SchoolTestAnalysisActivity injectSchoolTestAnalysisActivity(
      SchoolTestAnalysisActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new TestpaperPresenter());
    return instance;
  }

  // Unlike the HomeworkPresenter targets below, this one is filled through BaseMvpActivity's
  // injector.
  private HomeworkShowActivity injectHomeworkShowActivity(HomeworkShowActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  // The six helpers from here through HomeworkComitActivity each build their own
  // HomeworkPresenter; none share one.
  private UpdateImgActivity injectUpdateImgActivity(UpdateImgActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  private TestBeforeActivity injectTestBeforeActivity(TestBeforeActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  private HomeworkCorrectActivity injectHomeworkCorrectActivity(
      HomeworkCorrectActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  private HomeworkBuzhiActivity injectHomeworkBuzhiActivity(HomeworkBuzhiActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  private HomeworkComitActivity injectHomeworkComitActivity(HomeworkComitActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, new HomeworkPresenter());
    return instance;
  }

  // PublishPresenter here and DetailPresenter below both go through BaseMvpActivity's injector.
  private PublishTaskActivity injectPublishTaskActivity(PublishTaskActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PublishPresenter());
    return instance;
  }

  // The return value is the argument itself, and inject ignores it.
  private CustomerDetailActivity injectCustomerDetailActivity(
      CustomerDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DetailPresenter());
    return instance;
  }

  // Collects the two inputs; the setters can be called in any order, and calling one twice keeps
  // the later value.
  public static final class Builder {
    private ActivityModule activityModule;

    private MyAppComponent myAppComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException at once for a null module, so the failure shows
      // at the setter call rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myAppComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      // Each build makes a new component, so its cached Activity is separate from any other
      // component's.
      return new DaggerActivityComponent(activityModule, myAppComponent);
    }
  }
}
