/*
 * Base for a tabbed activity. When isLoad is true, initData sets the indicator's track width and
 * takes the page fragments from the subclass. It shows them in a ViewPager, binds the indicator to
 * that pager with titles from getItems, and then selects currentPosition. Subclasses change
 * isLoad, currentPosition or bottomTrackWidth before initData runs to alter this setup.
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
import com.elvaza.framelibrary.indicator.BaseIndicatorAdapter;
import com.elvaza.framelibrary.indicator.IndicatorAdapter;
import com.elvaza.framelibrary.indicator.TrackIndicatorView;

public abstract class BaseTabActivity extends BaseGActivity {
    @BindView(R.id.track_indicator)
    protected TrackIndicatorView trackIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.ll)
    protected LinearLayout ll;
    @BindView(R.id.ll_tab)
    protected LinearLayout llTab;
    /**
     * With false, initData does nothing, so the pager gets no adapter and the indicator stays
     * unbound.
     */
    protected boolean isLoad = true;//是否加载tab
    protected int currentPosition = 0;//当前tab位置
    /**
     * Converted from 20 dp to pixels when the activity is constructed; initData hands the value to
     * the indicator.
     */
    protected int bottomTrackWidth = SizeUtils.dp2px(20);

    /**
     * Filled in initData; the pager adapter reads pages by index and reports its length as the
     * page count.
     */
    private Fragment[] fragmentList;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void initData() {
        if (isLoad) {
            trackIndicator.setBottomTrackWidth(bottomTrackWidth);
            fragmentList = getFragmentList();
            initViewPager();
            initIndicator();
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private void initViewPager(){
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList[position];
            }

            @Override
            public int getCount() {
                return fragmentList.length;
            }

            // Left empty to override the default, which detaches a fragment leaving the pager's
            // range; pages here stay attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
    }

    /**
     * 初始化indicator
     */
    private void initIndicator() {
        BaseIndicatorAdapter adapter = initAdapter();
        trackIndicator.setAdapter(viewPager, adapter);
    }

    /**
     * Overridable; the default builds an IndicatorAdapter from the titles in getItems.
     */
    protected BaseIndicatorAdapter initAdapter(){
        return  new IndicatorAdapter(this, getItems());
    }

    protected abstract String[] getItems();

    protected abstract Fragment[] getFragmentList();

}
