/*
 * Feeds a ViewPager from two parallel lists, pairing fragment i with title i. titles must be at
 * least as long as fragments, or getPageTitle throws.
 */
package com.dalnevo.peiren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles. The lists are read live, so after a caller refills them
 * notifyDataSetChanged shows the new pages.
 */
public class TabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so the caller's lists stay the source of the pages.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are replaced when the list is refilled.
        return POSITION_NONE;
    }
}
