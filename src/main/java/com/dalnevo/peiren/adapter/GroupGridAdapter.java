/*
 * Supplies a grid of member avatars. Each cell shows the first character of a member's name and
 * keeps the full name as the text view's tag. Count and items come only from the member list; the
 * string list is stored and handed back but never drawn.
 */
package com.dalnevo.peiren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.memberListBean;

import java.util.List;

public class GroupGridAdapter extends BaseAdapter {
    private List<String> gvBeanList;
    private LayoutInflater layoutInflater;

    public List<String> getGvBeanList() {
        return gvBeanList;
    }

    /**
     * Replaces both lists together. The grid redraws only after the caller notifies the adapter.
     */
    public void setGvBeanList(List<String> gvBeanList, List<memberListBean> memberRealList) {
        this.gvBeanList = gvBeanList;
        this.memberRealList = memberRealList;
    }

    private List<memberListBean> memberRealList;

    public GroupGridAdapter(Context context, List<String> gvBeanList, List<memberListBean> memberRealList) {
        this.gvBeanList = gvBeanList;
        this.memberRealList = memberRealList;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The count comes only from the member list, which must not be null.
        return memberRealList.size();
    }

    @Override
    public Object getItem(int i) {
        return memberRealList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports ID 0, so IDs cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new cell is inflated once and its holder stored as the tag. Reused cells get the
        // holder back from the tag without searching for views again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_grid_icon, null);
            holder = new ViewHolder();
            holder.tv_icon = view.findViewById(R.id.tv_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The name must be non-empty, because charAt(0) on "" throws
        // StringIndexOutOfBoundsException.
        String tv_icon=String.valueOf(memberRealList.get(i).getName().charAt(0));
        holder.tv_icon.setText(tv_icon);
        //设置控件的tag为成员名称
        holder.tv_icon.setTag(memberRealList.get(i).getName());
        return view;
    }
    class ViewHolder {
        TextView tv_icon;
    }
}
