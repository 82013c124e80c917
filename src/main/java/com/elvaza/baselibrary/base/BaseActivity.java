/*
 * Drives the screen lifecycle for subclasses. onCreate registers the activity with
 * ActivityCollector, wraps the layout and calls each hook once. onResume and onDestroy keep the
 * static mContext pointing at the activity in front. Subclasses implement the abstract hooks and
 * may override the empty ones.
 */
package com.elvaza.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elvaza.baselibrary.utils.ActivityCollector;

/**
 * Base of every screen. The content of initLayout() is inflated into llRoot, a vertical root
 * that title bars are added to, then the hooks run in this order: initLayoutAfter, initBundle,
 * initTitle, initView, initListener, initData. initSuperBefore runs first, before any content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity in front, which static starters use to start the next screen.
     */
    protected static Context mContext;
    protected LinearLayout llRoot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, the place for work that must come first, such as setting a
        // theme.
        initSuperBefore();
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        llRoot = new LinearLayout(this);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot true makes the inflated layout a child of llRoot; a title bar later
        // inserted at index 0 of llRoot sits above it.
        LayoutInflater.from(this).inflate(initLayout(), llRoot, true);
        setContentView(llRoot);
        initLayoutAfter();
        initBundle();
        initTitle();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When an older screen comes back to the front, for example after back, mContext points at
        // it again.
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        // Cleared only if this is still the front activity, so a screen destroyed behind another
        // does not wipe the newer reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    protected void initSuperBefore() {
    }

    protected abstract int initLayout();

    protected void initLayoutAfter() {
    }

    protected abstract void initBundle();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
}
