/*
 * Shows a three-page first-run guide, or goes straight to LoginActivity when the stored first-use
 * flag is already false. GuideCustomViews receives the page images, the indicator drawables and
 * this activity as its CallBack. It reports the current page through callSlidingPosition, which
 * shows the enter button only at position 2. Tapping enter stores the flag as false, so later
 * launches take the skip path.
 */
package com.dalnevo.peiren.pro.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.click.guide.guide_lib.GuideCustomViews;
import com.click.guide.guide_lib.interfaces.CallBack;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

public class GuideActivity extends BaseGActivity implements CallBack {


    @BindView(R.id.guide_CustomView)
    GuideCustomViews guideCustomViews;
    @BindView(R.id.btnEnter)
    TextView btn_enter;

    private final int[] mPageImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    /**
     * The two drawables passed to the guide view as its indicator point images.
     */
    private final int[] mGuidePoint = {R.drawable.ease_theme_dot, R.drawable.ease_grey_dot};

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        //判断是否是第一次使用，不是则直接进入登录页
        if (!SharedPreferencesHelper.getIsFirst()) {
            // Returning here skips setData, so the guide view never gets its data. onDestroy still
            // calls guideCustomViews.clear().
            finish();
            startActivity(LoginActivity.class);
            GuideActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }
        //设置参数
        guideCustomViews.setData(mPageImages, mGuidePoint, this);
        btn_enter.setOnClickListener(view -> {
            // The flag is saved before leaving, so the next launch finishes at once and opens
            // login.
            SharedPreferencesHelper.saveIsFirst(false);
            startActivity(LoginActivity.class);
            finish();
        });
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guideCustomViews.clear();
    }

    @Override
    public void callSlidingPosition(int position) {
        // Any position other than 2 hides the button. mPageImages has three entries, with indexes
        // 0 to 2.
        if (position != 2) {
            btn_enter.setVisibility(View.GONE);

        } else {
            btn_enter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callSlidingLast() {
        Log.e("callSlidingLast", "滑动到最后一个callSlidingLast");
    }

}
