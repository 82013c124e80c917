/*
 * Shows a confirm sheet for leaving a group. The caller gets RESULT_OK only when the exit button's
 * logout handler runs. Cancel, or any touch that reaches the activity, closes it with no result
 * set.
 */
package com.dalnevo.peiren.pro.activity.hx;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.dalnevo.peiren.R;

public class ExitGroupDialog extends EaseBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_logout_actionsheet);

		TextView titleText = findViewById(R.id.tv_text);
		Button logoutBtn = findViewById(R.id.btn_exit);
		titleText.setText(R.string.exit_group_hint);
		// A "deleteToast" extra, when present, replaces the default hint text set just above.
		String group_delete_toast = getIntent().getStringExtra("deleteToast");
		if (group_delete_toast != null) {
			titleText.setText(group_delete_toast);
		}
		logoutBtn.setText(R.string.exit_group);
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void cancel(View view) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
