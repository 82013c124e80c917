/*
 * Pending-review list built on BaseListActivity with String rows shown by PendingTrialAdapter. The
 * title bar's filter icon opens a bottom dialog holding two tag groups, three text inputs, and
 * reset and confirm buttons. The adapter is built over the field mList in initAdapter, and
 * getDataList appends to that same list and returns it, so both methods share one list instance.
 */
package com.dalnevo.peiren.pro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.PendingTrialAdapter;
import com.dalnevo.peiren.base.BaseListActivity;
import com.dalnevo.peiren.http.ApiService;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.navigationbar.DefaultNavigationBar;
import com.elvaza.baselibrary.view.MultipleTextViewGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/***
 * 待审列表
 */
public class PendingTrialActivity extends BaseListActivity<String, PendingTrialAdapter> {
    /**
     * Shared by initAdapter and getDataList. Example: after initAdapter and one getDataList call
     * it holds five empty entries.
     */
    List<String> mList=new ArrayList<>();

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("待审列表")
                .setRightIcon(R.mipmap.shaixuan)
                .setIvRightClick(v -> {
                    dialogScreen();
                }).builder();
    }

    /**
     * Builds the filter dialog each time the filter icon is tapped; the dialog is full width, half
     * the screen height, and slides in from the bottom.
     */
    private void dialogScreen() {
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_pending_trial)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2)
                .setFromBottom(true)
                .show();
        MultipleTextViewGroup group = dialog.findViewById(R.id.rv_school);
        group.setFocusable(false);
        // This local list shadows the field, and both tag-group adapters read their labels from
        // it, so both groups show the same three labels.
        List<String> mList = new ArrayList<>();
        mList.add("aaa");
        mList.add("bbb");
        mList.add("ccc");
        // The count passed here must not exceed the list size, since getTextView indexes mList
        // with each position.
        group.setTextViews(mList.size(), new MultipleTextViewGroup.TextViewAdapter() {
            @Override
            public TextView getTextView(int i) {
                TextView view = new TextView(getBaseActivity());
                view.setText(mList.get(i));
                view.setTextSize(16);
                view.setBackgroundResource(R.drawable.selector_round_bg_side_theme_15);
                // A freshly created TextView is not selected, so tags start in colorPrimary.
                view.setTextColor(getResources().getColor(view.isSelected() ? R.color.white
                        : R.color.colorPrimary));
                return view;
            }

            @Override
            public void itemClick(TextView view, int position, TextView lastView, int lastPosition) {
                // Toggles only the tapped tag and ignores lastView, so several tags can be
                // selected at once. Deselecting turns the text gray9, not the starting
                // colorPrimary.
                view.setSelected(! view.isSelected());
                view.setTextColor(getResources().getColor(view.isSelected() ? R.color.white : R.color.gray9));
            }
        });
        MultipleTextViewGroup mtvgStatus = dialog.findViewById(R.id.mtvg_status);
        mtvgStatus.setFocusable(false);
        mtvgStatus.setTextViews(mList.size(), new MultipleTextViewGroup.TextViewAdapter() {
            @Override
            public TextView getTextView(int i) {
                TextView view = new TextView(getBaseActivity());
                view.setText(mList.get(i));
                view.setTextSize(16);
                view.setBackgroundResource(R.drawable.selector_round_bg_side_theme_15);
                view.setTextColor(getResources().getColor(view.isSelected() ? R.color.white
                        : R.color.colorPrimary));
                return view;
            }

            @Override
            public void itemClick(TextView view, int position, TextView lastView, int lastPosition) {
                view.setSelected(! view.isSelected());
                view.setTextColor(getResources().getColor(view.isSelected() ? R.color.white : R.color.gray9));
            }
        });
        EditText etAdviser = dialog.findViewById(R.id.et_adviser);
        EditText etInfo = dialog.findViewById(R.id.et_info);
        EditText etAbout = dialog.findViewById(R.id.et_about);
        // Reset clears the status group's selection and empties the adviser, info and about
        // fields.
        dialog.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtvgStatus.clearSelect();
                etAdviser.setText("");
                etInfo.setText("");
                etAbout.setText("");
            }
        });
        dialog.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initBundle() {

    }



    @Override
    protected Observable<ResponseBody> loadData(ApiService apiService) {
        return null;
    }

    @Override
    protected List<String> getDataList(String json) {

        // Ignores the json argument and appends three empty entries to the shared list before
        // returning it.
        mList.add("");
        mList.add("");
        mList.add("");

        return mList;
    }

    @Override
    protected PendingTrialAdapter initAdapter() {
        // Seeds two empty entries, then hands the same list object to the adapter.
        mList.add("");
        mList.add("");
        return new PendingTrialAdapter(mList);
    }

    @Override
    protected void itemClick(PendingTrialAdapter adapter, View view, int position) {

    }

}
