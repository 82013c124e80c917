/*
 * During the layout step the activity injects its presenter and then attaches itself to it.
 * onDestroy detaches the presenter before the base class tears down.
 */
package com.dalnevo.peiren.base.mvp;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.dragger.component.ActivityComponent;
import com.dalnevo.peiren.dragger.component.DaggerActivityComponent;
import com.dalnevo.peiren.dragger.module.ActivityModule;

import javax.inject.Inject;

/**
 * An activity with a presenter: initInject fills mPresenter, which is then attached to this
 * screen, and detached when it is destroyed.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseGActivity {

    @Inject
    protected T mPresenter;

    protected abstract void initInject();

    /**
     * Builds a new component on every call, on top of MyApp's app component, which must already
     * exist.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .myAppComponent(MyApp.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initLayoutAfter() {
        super.initLayoutAfter();
        // Injection has to come before attachView, which needs mPresenter to be set. If initInject
        // leaves it null, the screen runs without a presenter and is never attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching clears the presenter's reference to this screen before the activity goes
            // away.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
