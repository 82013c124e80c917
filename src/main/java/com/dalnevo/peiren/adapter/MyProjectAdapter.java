/*
 * Binds each project-area string to a row whose label and area text depend on the person type
 * stored in SharedPreferencesHelper. Type "13" labels the row "校区" and keeps the text before the
 * first "校". Type "14" labels it "战区" and keeps the text before the first "战".
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

import java.util.List;

public class MyProjectAdapter extends BaseQuickAdapter<String,MyBaseViewHolder> {
    public MyProjectAdapter(@Nullable List<String> data) {
        super(R.layout.item_my_project,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        String type = SharedPreferencesHelper.getPersonType();
        // Stays null when the type matches neither code or the item lacks the suffix. For example,
        // "东湖校区" splits on "校" to "东湖".
        String area = null;
        if (type.equals("13")) {
            helper.setText(R.id.tv_company,"校区");
            if (item.contains("校区")){
                area = item.split("校")[0];
            }
        }else if (type.equals("14")){
            helper.setText(R.id.tv_company,"战区");
            if (item.contains("战区")){
                area = item.split("战")[0];
            }
        }
        helper.setText(R.id.tvMasterArea,area);
    }
}
