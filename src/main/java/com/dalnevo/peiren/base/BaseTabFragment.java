/*
 * Fragment form of the tabbed screen. initView first calls the initTabBefore hook, then sets a 10
 * dp indicator track width. It fills a ViewPager with the subclass's fragments and binds the
 * indicator to it with titles from getItems. Unlike the activity version, it has no load flag or
 * starting tab, so the setup always runs.
 */
package com.dalnevo.peiren.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.dalnevo.peiren.R;
import com.elvaza.framelibrary.indicator.IndicatorAdapter;
import com.elvaza.framelibrary.indicator.TrackIndicatorView;

public abstract class BaseTabFragment extends BaseGLFragment {
    @BindView(R.id.track_indicator)
    protected TrackIndicatorView trackIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.ll)
    protected LinearLayout ll;

    private Fragment[] fragmentList;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_tab;
    }

    @Override
    protected void initView() {
        // Runs before getFragmentList and getItems, so a subclass can prepare what they return.
        initTabBefore();
        trackIndicator.setBottomTrackWidth(SizeUtils.dp2px(10));
        fragmentList = getFragmentList();
        initViewPager();
        initIndicator();
    }

    protected void initTabBefore(){

    }

    private void initViewPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList[position];
            }

            @Override
            public int getCount() {
                return fragmentList.length;
            }

            // Empty override of the default detach, so pages leaving the pager's range stay
            // attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
    }

    /**
     * 初始化indicator
     */
    private void initIndicator() {
        trackIndicator.setAdapter(viewPager, new IndicatorAdapter(getActivity(), getItems()));
    }

    protected abstract String[] getItems();

    protected abstract Fragment[] getFragmentList();
}
