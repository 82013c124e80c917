/*
 * Binds schedule entries into home list rows: a time, a title, the teacher, a subject icon, and
 * marks and buttons whose visibility comes from the entry's flags. Button taps are registered as
 * child clicks for the host to handle. Tapping the row itself opens HomePlanDetailsActivity only
 * when the record button flag is 1.
 */
package com.dalnevo.peiren.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.PkCalendarBean;
import com.dalnevo.peiren.pro.activity.HomePlanDetailsActivity;
import com.dalnevo.peiren.view.MyBaseViewHolder;

public class HomeListAdapter extends BaseQuickAdapter<PkCalendarBean.DataBeanX.DataBean, MyBaseViewHolder> {

	public HomeListAdapter() {
		super(R.layout.item_home_list_last);
	}

	@Override
	protected void convert(MyBaseViewHolder helper, PkCalendarBean.DataBeanX.DataBean item) {
		helper.setIsRecyclable(false);
		helper.setText(R.id.tv_time, item.getShowTime());
		// Entries whose data type is "live" take the live name, and all others take the class
		// name; the same title is passed to the details screen.
		String title = item.getDataType().equals("live") ? item.getLiveName() : item.getClassName();
		helper.setText(R.id.tv_title, title);
		View layout = helper.getView(R.id.ll_home);
		layout.setOnClickListener(v -> {
			// The flag is checked at tap time and matches the record button shown below when it is
			// 1.
			if (item.getShowRecordBtn() == 1) {
				HomePlanDetailsActivity.showActivity(title, item.getCourseId(), item.getArchiveCode());
			}
		});
		helper.setText(R.id.tv_name, "教师: " + item.getTeacherName());
		///显示科目标签
		String subjectName = item.getSubjectName();
		ImageView iv_subject = helper.getView(R.id.iv_subject);
		// Nine subject names are matched exactly, each to its own icon; any other name hides the
		// icon, and a null name throws.
		if (subjectName.equals("数学")) {
			iv_subject.setImageResource(R.mipmap.iv_mathematics);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("物理")) {
			iv_subject.setImageResource(R.mipmap.iv_physics1);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("语文")) {
			iv_subject.setImageResource(R.mipmap.iv_chinese);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("英语")) {
			iv_subject.setImageResource(R.mipmap.iv_english);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("政治")) {
			iv_subject.setImageResource(R.mipmap.iv_politics);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("历史")) {
			iv_subject.setImageResource(R.mipmap.iv_history);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("生物")) {
			iv_subject.setImageResource(R.mipmap.iv_biology);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("地理")) {
			iv_subject.setImageResource(R.mipmap.iv_geography);
			iv_subject.setVisibility(View.VISIBLE);
		} else if (subjectName.equals("化学")) {
			iv_subject.setImageResource(R.mipmap.iv_chemistry);
			iv_subject.setVisibility(View.VISIBLE);
		} else {
			iv_subject.setVisibility(View.GONE);
		}
		///是否显示标识
		if (item.getIsLive().equals("2")) {
			helper.setGone(R.id.iv_mark, true);
			helper.setImageView(mContext, R.id.iv_mark, R.mipmap.iv_wang);

			if (item.getLiveStatus() == 0) {
				helper.setGone(R.id.iv_btn1, false);
				helper.setGone(R.id.iv_btn4, true);

			} else {
				if (item.getDataType().equals("live")) {
					helper.setGone(R.id.iv_btn1, true);
					helper.setGone(R.id.iv_btn4, false);

				} else {
					helper.setGone(R.id.iv_btn1, false);
					helper.setGone(R.id.iv_btn4, false);
				}
			}

		} else {
			helper.setGone(R.id.iv_mark, false);
			helper.setGone(R.id.iv_btn1, false);
			helper.setGone(R.id.iv_btn4, false);
		}
		///请假
		if (item.getAskForLeave() == 1) {
			helper.setGone(R.id.iv_jia, true);
			helper.setGone(R.id.scButton, false);
		} else {
			helper.setGone(R.id.iv_jia, false);
			helper.setGone(R.id.scButton, true);
		}
		//记录按钮
		if (item.getShowRecordBtn() == 1) {
			helper.setGone(R.id.iv_btn3, true);
		} else {
			helper.setGone(R.id.iv_btn3, false);
		}
		///是否显示讲义
		if (item.getShouHandoutBtn() == 1) {
			helper.setGone(R.id.iv_btn2, true);
		} else {
			helper.setGone(R.id.iv_btn2, false);
		}
		///请假按钮是否显示
		if (item.getCanAskForLeave() == 1) {
			helper.setGone(R.id.linLeave, true);
		} else {
			helper.setGone(R.id.linLeave, false);
		}


		// These are registered on every bind whether or not the view is visible; a hidden view
		// cannot be tapped.
		helper.addOnClickListener(R.id.tvLeave);
		helper.addOnClickListener(R.id.iv_btn1);
		helper.addOnClickListener(R.id.iv_btn2);
		helper.addOnClickListener(R.id.iv_btn3);
		helper.addOnClickListener(R.id.iv_btn4);
	}
}
