/*
 * Lists group members for the group modification screen. Each row shows the member's name, an
 * initial badge, a delete button and a group-leader button. A tap on either button is passed to
 * the listener the screen registered, with the row position, member code and member name; with no
 * listener set, the tap is ignored. Row count and contents come only from realData, and data is
 * stored but never read.
 */
package com.dalnevo.peiren.adapter;

import android.annotation.SuppressLint;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.memberListBean;
import com.dalnevo.peiren.pro.activity.hx.GroupModificationActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupModificationMulQuickAdapter extends RecyclerView.Adapter<GroupModificationMulQuickAdapter.ViewHolder> {
    /**
     * Typed as the group modification screen but used here only as the context for inflating rows.
     */
    private final GroupModificationActivity mContext;
    private final ArrayList<String> data;
    private final ArrayList<memberListBean> realData;
    private OnItemClickListener onItemDeteleClickListener = null;
    private OnItemClickListener onItemGroupLeaderClickListener = null;
    private ContactsContract.CommonDataKinds.Note note;

    /**
     * Both buttons use this one callback type. Which button was tapped is known from the setter
     * the listener was registered with, or from the view passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String code,String memberName);
    }

    public GroupModificationMulQuickAdapter(GroupModificationActivity mContext, ArrayList<String> data, List<memberListBean> realData) {
        this.mContext = mContext;
        this.data = data;
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException. The reference is kept as it is, so the caller's later changes show
        // once the adapter is notified.
        this.realData = (ArrayList<memberListBean>) realData;
    }

    public void setOnItemDeteleClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDeteleClickListener = onItemClickListener;
    }

    public void setOnItemGroupLeaderClickListener(OnItemClickListener onItemClickListener) {
        this.onItemGroupLeaderClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives correct layout params;
        // RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_group_modification, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemTv.setText(realData.get(position).getName());
        // The badge is the name's first character. The name must be non-empty.
        String  tv_icon= String.valueOf(realData.get(position).getName().charAt(0));
        holder.tv_icon.setText(tv_icon);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no delete listener registered, the tap does nothing.
                if (onItemDeteleClickListener != null) {
                    onItemDeteleClickListener.onItemClick(view, position,realData.get(position).getCode(), realData.get(position).getName());

                }
            }
        });
        holder.tvGroupLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemGroupLeaderClickListener != null) {
                    onItemGroupLeaderClickListener.onItemClick(view, position,realData.get(position).getCode(), realData.get(position).getName());

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return realData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemTv;
        private final TextView tvDelete;
        private final TextView tvGroupLeader;
        private final TextView tv_icon;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            itemTv = view.findViewById(R.id.item_tv);
            tvGroupLeader = view.findViewById(R.id.tvGroupLeader);
            tvDelete = view.findViewById(R.id.tvDelete);
            tv_icon = view.findViewById(R.id.tv_icon);
        }
    }

}
