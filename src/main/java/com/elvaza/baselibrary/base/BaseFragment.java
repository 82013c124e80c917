/*
 * Drives fragment view creation: onCreateView stores the host activity as mContext, inflates the
 * layout, and then runs the hooks before returning the view. The hooks run again each time
 * onCreateView runs, so they must cope with being repeated on one fragment.
 */
package com.elvaza.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment. The view of initLayout() is inflated into mView, then the hooks run in
 * this order: initLayoutAfter, initBundle, initView, initListener, initData (which loads the data
 * through loadData unless a subclass loads otherwise).
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot false means the container only supplies layout params; the fragment manager
        // adds the returned view itself.
        mView = inflater.inflate(initLayout(), container, false);
        initLayoutAfter();
        initBundle();
        initView();
        initListener();
        initData();
        return mView;
    }

    protected abstract int initLayout();

    protected void initLayoutAfter() {
    }

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initListener();

    protected void initData() {
        // The default just calls loadData; override initData to load at another time or in another
        // way.
        loadData();
    }

    protected abstract void loadData();

    /**
     * Uses the host activity as context; getActivity() is null when the fragment is not attached.
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
