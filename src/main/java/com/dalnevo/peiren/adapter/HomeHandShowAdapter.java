/*
 * Shows each image URL in a zoomable PhotoView loaded with Glide, and forwards photo taps to one
 * optional listener.
 */
package com.dalnevo.peiren.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;

public class HomeHandShowAdapter extends BaseQuickAdapter<String, MyBaseViewHolder> {
	public HomeHandShowAdapter() {
		super(R.layout.item_home_hand_details);
	}

	OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	protected void convert(MyBaseViewHolder holder, String data) {
		PhotoView pv = holder.getView(R.id.iv_pic);
		Glide.with(mContext).load(data).into(pv);
		// The callback carries no position or coordinates, so the listener only learns that some
		// image was tapped; with no listener set, taps do nothing.
		pv.setOnPhotoTapListener((view, x, y) -> {
			if (onClickListener != null) {
				onClickListener.setTapClick();
			}
		});
	}

	//图片点击回调接口
	public interface OnClickListener {
		public void setTapClick();
	}
}
