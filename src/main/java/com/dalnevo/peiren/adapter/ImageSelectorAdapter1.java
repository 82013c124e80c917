/*
 * Displays chosen local media as grid cells and, while editing, one extra add cell at the end.
 * Image and delete taps are reported through one listener. The item count decides whether the add
 * cell exists, and binding treats the index equal to the list size as that cell. setNewData and
 * setEdit are the only ways to replace the list or the flag, and both redraw all rows.
 */
package com.dalnevo.peiren.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;
import com.elvaza.framelibrary.view.glide.GlideUtils;

import java.util.List;

public class ImageSelectorAdapter1 extends RecyclerView.Adapter<MyBaseViewHolder> {

    private final Context context;
    private List<LocalMedia> dataList;
    private final int maxNum;
    private final int itemWidth;
    private final int itemHeight;
    private final int picWidth;
    private final int picHeight;

    /**
     * Example with a 1080 px screen at density 3: item width (1080 - 72) / 3 = 336, item height
     * 336 * 9 / 7 = 432, picture width 432 - 42 = 390, picture height 390 * 9 / 7 = 501 with
     * integer division.
     */
    public ImageSelectorAdapter1(Context context, int maxNum, boolean isEdit) {
        this.context = context;
        this.maxNum = maxNum;
        this.isEdit = isEdit;
        //条目展示的宽
        this.itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24)) / 3;
        //条目展示的高
        this.itemHeight = itemWidth * 9 / 7;
        //单个图片展示的宽度
        this.picWidth = itemHeight - SizeUtils.dp2px(14);
        //单个图片展示的高度
        this.picHeight = picWidth * 9 / 7;
    }

    @NonNull
    @Override
    public MyBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A null parent leaves the root's layout_ attributes unapplied.
        return new MyBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_upload_image, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyBaseViewHolder holder, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        // A null list or an index equal to the size marks the add cell. For example, 2 items in
        // edit mode give a count of 3, so index 2 shows the add placeholder.
        if (dataList == null || dataList.size() == holder.getLayoutPosition()) {
            GlideUtils.getInstance().loadPathImage(context, R.mipmap.iv_tup, iv_image);
            holder.setGone(R.id.iv_delete, false);
            holder.setClick(R.id.iv_image, v -> {
                if (listener != null) {
                    // There is no media behind the add cell, so the listener receives null and -1.
                    listener.imageClick(v, null, -1);
                }
            });
        } else {
            LocalMedia localMedia = dataList.get(position);
            String imageUri = localMedia.getPath();
            GlideUtils.getInstance().loadCornerImage(context, imageUri, SizeUtils.dp2px(5), iv_image);
            holder.setGone(R.id.iv_delete, isEdit);
            holder.setClick(R.id.iv_image, v -> {
                if (listener != null) {
                    // The layout position is taken when tapped, so it follows rows shifted after
                    // binding.
                    listener.imageClick(v, localMedia, holder.getLayoutPosition());
                }
            }).setClick(R.id.iv_delete, v -> {
                if (listener != null) {
                    listener.deleteClick(v, localMedia, holder.getLayoutPosition());
                }
            });
        }
    }

    private boolean isEdit;

    @Override
    public int getItemCount() {

        // While editing, the count is size + 1 until size equals maxNum. Example: maxNum 6 with 6
        // items gives 6 and no add cell. A null list gives 1 when editing and 0 otherwise.
        if (isEdit) {
            if (dataList != null) {
                int size = dataList.size();
                if (size == maxNum) {
                    return size;
                }
                return size + 1;
            }
            return 1;
        } else {
            if (dataList == null) {
                return 0;
            } else {
                return dataList.size();
            }
        }
    }

    private OnImageSeletorListener listener;

    public interface OnImageSeletorListener {

        void imageClick(View v, LocalMedia localMedia, int position);

        void deleteClick(View v, LocalMedia localMedia, int position);
    }

    public void setOnItemClickListener(OnImageSeletorListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference and redraws.
     */
    public void setNewData(List<LocalMedia> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * A full redraw is needed since the flag affects both the item count and the delete icons.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
