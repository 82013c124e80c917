/*
 * A multi-type list for picking people. Type 1 rows are section headers showing a status name.
 * Types 2 and 3 share one student layout and differ only in the subtitle: phone for type 2, school
 * and grade for type 3. Each selectable row writes its checkbox state into the bean's ischeck
 * flag, so the selection is held in the beans rather than in the views. The row type comes from
 * each bean through BaseMultiItemQuickAdapter.
 */
package com.dalnevo.peiren.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.RelationsListBean;
import com.dalnevo.peiren.pro.activity.hx.AddGroupActivity;

import java.util.List;

public class RelationsAdapter extends BaseMultiItemQuickAdapter<RelationsListBean.DataBean.ListBean, BaseViewHolder> {
    AddGroupActivity aty;
    public RelationsAdapter(List<RelationsListBean.DataBean.ListBean> data, AddGroupActivity aty) {
        super(data);
        this.aty = aty;
        // Types 2 and 3 map to the same layout, so only the switch in convert tells them apart.
        addItemType(1, R.layout.item_student_section);
        addItemType(2, R.layout.item_relation_student_list);
        addItemType(3, R.layout.item_relation_student_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, RelationsListBean.DataBean.ListBean item) {
        // Header rows bind only their title and get no listeners.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title,item.getStatusName());
                break;
            case 2:
                // Requires a non-empty name, because charAt(0) throws on an empty one; the first
                // character serves as the avatar text.
                helper.setText(R.id.tv_head,String.valueOf(item.getName().charAt(0)));
                helper.setText(R.id.tvName,item.getName());
                // For type 2 the tvSchool view shows getSmstel, not a school.
                helper.setText(R.id.tvSchool,item.getSmstel());
                // The listener fires on every change, including changes made by setChecked from
                // code, and stores the new state in this item's bean.
                helper.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setIscheck(b);
                    }
                });
                // A recycled row shows this item's flag, set after this item's listener replaced the old one.
                helper.setChecked(R.id.cb_select,item.isIscheck());
                helper.setVisible(R.id.tvTel,false);
                // Tapping the info area flips the checkbox from the bean's flag. The change
                // listener then stores the flipped value, so the bean and the checkbox stay in
                // step.
                helper.getView(R.id.linInfo).setOnClickListener(v -> helper.setChecked(R.id.cb_select,!item.isIscheck()));
                break;
            case 3:
                helper.setText(R.id.tv_head,String.valueOf(item.getName().charAt(0)));
                helper.setText(R.id.tvName,item.getName());
                // School and grade are joined by " | ": school "A" and grade "B" read "A | B".
                helper.setText(R.id.tvSchool,item.getSchool()+" | "+item.getGradeName());
                helper.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setIscheck(b);
                    }
                });
                helper.setChecked(R.id.cb_select,item.isIscheck());
                // tvTel stays hidden for both selectable types.
                helper.setVisible(R.id.tvTel,false);
                helper.getView(R.id.linInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This works the same as the type 2 lambda: it sets the opposite of the
                        // stored flag, and the change listener writes that value back.
                        helper.setChecked(R.id.cb_select,!item.isIscheck());
                    }
                });



                break;
            default:
                break;
        }
    }
}
