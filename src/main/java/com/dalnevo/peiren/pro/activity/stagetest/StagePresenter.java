/*
 * Presenter with no logic of its own; Dagger builds it through the empty @Inject constructor.
 */
package com.dalnevo.peiren.pro.activity.stagetest;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

/**
 * 阶段测试
 */

public class StagePresenter extends BasePAV<StageContract.View> implements StageContract.Presenter{
    @Inject
    public StagePresenter() {
    }
}
