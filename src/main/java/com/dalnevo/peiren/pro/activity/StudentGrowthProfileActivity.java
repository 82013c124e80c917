/*
 * Opens a student's growth profile screen and fills it with a single fragment. showActivity puts
 * the id in the intent under the key studentId, which is the name of the @IntentData field.
 * initView passes that field on to GrowthProfileFragment.newInstance.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.pro.fragment.GrowthProfileFragment;
import com.elvaza.baselibrary.Intent.IntentData;

/**
 * 学生档案: a student's growth profile, opened from a row of the students list. It hosts
 * GrowthProfileFragment, one tab per subject.
 */
public class StudentGrowthProfileActivity extends BaseGActivity {

    @IntentData
    String studentId;

    /**
     * Starts the screen from the shared mContext and passes the id exactly as given, null
     * included.
     */
    public static void showActivity(String studentId) {
        Intent intent = new Intent(mContext, StudentGrowthProfileActivity.class);
        intent.putExtra("studentId", studentId);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_student_growth_profile;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        initTitle("成长档案");
    }

    @Override
    protected void initView() {
        // replace removes any fragment already in fl_growth, so after each initView the container
        // holds exactly one GrowthProfileFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_growth, GrowthProfileFragment.newInstance(studentId))
                .commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
