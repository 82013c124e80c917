/*
 * Presenter with no members; everything it does comes from BasePAV, and Dagger builds it via
 * @Inject.
 */
package com.dalnevo.peiren.pro.activity.testpaper;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

/**
 *  试卷列表
 */

public class TestpaperPresenter extends BasePAV<TestpaperContract.View> implements TestpaperContract.Presenter{
    @Inject
    public TestpaperPresenter() {
    }
}
