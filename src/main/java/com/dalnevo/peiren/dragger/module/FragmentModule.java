/*
 * Supplies the Activity a fragment is attached to, read from the fragment each time the binding is
 * resolved. getActivity() returns null before attach or after detach, so the component must be
 * used while attached, or the factory's null check throws.
 */
package com.dalnevo.peiren.dragger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dalnevo.peiren.dragger.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
