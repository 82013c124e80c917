/*
 * During the layout step the fragment injects its presenter and then attaches itself to it.
 * onDestroy detaches the presenter before the base class tears down.
 */
package com.dalnevo.peiren.base.mvp;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.dragger.component.DaggerFragmentComponent;
import com.dalnevo.peiren.dragger.component.FragmentComponent;
import com.dalnevo.peiren.dragger.module.FragmentModule;

import javax.inject.Inject;

/**
 * A fragment with a presenter: initInject fills mPresenter, which is then attached to this
 * fragment, and detached when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseGLFragment {

    @Inject
    protected T mPresenter;

    protected abstract void initInject();

    /**
     * Builds a new component on every call, on top of MyApp's app component, which must already
     * exist.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .myAppComponent(MyApp.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initLayoutAfter() {
        super.initLayoutAfter();
        // Injection has to come before attachView, which needs mPresenter to be set. If initInject
        // leaves it null, the fragment runs without a presenter and is never attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching clears the presenter's reference to this fragment before it goes away.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
