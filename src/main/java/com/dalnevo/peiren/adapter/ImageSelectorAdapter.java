/*
 * Shows picked local media in a grid and, in edit mode, adds one trailing "add" cell. Taps on
 * images and delete icons go to a single listener. getItemCount decides whether the extra cell
 * exists, and onBindViewHolder recognises it as the position equal to the list size. setNewData
 * and setEdit change state and redraw every row; writing to the public dataList directly does not
 * show until a refresh.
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

public class ImageSelectorAdapter extends RecyclerView.Adapter<MyBaseViewHolder> {

    private final Context context;
    public List<LocalMedia> dataList;
    private final int maxNum;
    private final int itemWidth;
    private final int itemHeight;
    private final int picWidth;
    private final int picHeight;

    /**
     * Sizes come from the screen width. On a 1080 px screen at density 3, the item is (1080 - 72)
     * / 3 = 336 wide and 336 * 9 / 7 = 432 high; the picture is 432 - 42 = 390 wide and 390 * 9 /
     * 7 = 501 high after integer division.
     */
    public ImageSelectorAdapter(Context context, int maxNum, boolean isEdit) {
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
        // With a null parent, the root's layout_ attributes are not resolved against the
        // RecyclerView.
        return new MyBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_upload_image, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyBaseViewHolder holder, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        // The add cell sits at index size. With 3 items, edit on and maxNum 9, the count is 4 and
        // position 3 lands here; a null list gives the single add cell.
        if (dataList == null || dataList.size() == holder.getLayoutPosition()) {
            GlideUtils.getInstance().loadPathImage(context, R.mipmap.iv_tup, iv_image);
            holder.setGone(R.id.iv_delete, false);
            holder.setClick(R.id.iv_image, v -> {
                if (listener != null) {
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
                    // The position is read at tap time, not bind time, so it reflects rows moved
                    // since the bind.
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

        // In edit mode the count is size + 1 until size reaches maxNum, then size alone: 9 of 9
        // shows no add cell, and a null list still shows one. Outside edit mode only media count,
        // and null gives 0.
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
     * Keeps the caller's list itself and redraws every row.
     */
    public void setNewData(List<LocalMedia> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Every row is redrawn because the flag changes both the count and each delete icon.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
