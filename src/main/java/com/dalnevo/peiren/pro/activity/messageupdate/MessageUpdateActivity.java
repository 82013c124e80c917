/*
 * Lets the user assemble up to nine images for submission, next to a horizontal row of six
 * placeholder items. Tapping the add slot asks for camera and storage permission, then shows a
 * bottom dialog offering camera, album or cancel. The picker's answer arrives in onActivityResult,
 * which updates imageList and hands it to selectorAdapter. Tapping a picked image opens a
 * full-screen preview of all picked paths, and its delete button removes that entry. initListener
 * attaches to selectorAdapter, which initView creates, so initView has to run first.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.adapter.ImgAdapter;
import com.dalnevo.peiren.base.OnPermissionCallBack;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.util.PictureSelectUtils;
import com.elvaza.baselibrary.dialog.OnDialogViewClickListener;
import com.elvaza.baselibrary.dialog.RadishDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageUpdateActivity extends BaseMvpActivity<UpdatePresenter> implements UpdateContract.View {

    @BindView(R.id.rv_arrange)
    RecyclerView rvArrange;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_arrange_time)
    TextView tvArrangeTime;


    /**
     * Images picked so far, in the same order as the adapter's positions, so an itemPos from the
     * adapter indexes it directly; an album result replaces the whole list.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    private ImageSelectorAdapter selectorAdapter;
    /**
     * Upper limit on picked images, given both to the selector adapter and to the album picker.
     */
    private int maxNum = 9;

    @Override
    protected void initView() {
        // Six strings, 0 to 5, only give the arrange row something to draw.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(i + "");
        }
        // Each row gets its own LinearLayoutManager, since a layout manager can be attached to
        // only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvArrange.setLayoutManager(linearLayoutManager);
        ImgAdapter sortImgAdapter = new ImgAdapter();
        rvArrange.setAdapter(sortImgAdapter);
        sortImgAdapter.setNewData(list);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUpdate.setLayoutManager(linearLayoutManager2);
        // Kept in a field because initListener and onActivityResult both use it.
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvUpdate.setAdapter(selectorAdapter);
    }

    @Override
    protected void initTitle() {
        initTitle("提交作业");
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        selectorAdapter.setOnItemClickListener(new ImageSelectorAdapter.OnImageSeletorListener() {
            @Override
            public void imageClick(View v, LocalMedia media, int itemPos) {
                // Position -1 is treated as the add slot rather than a picked image; the dialog
                // appears only when both permissions pass, and a refusal does nothing.
                if (itemPos == -1) {
                    getPermission(new OnPermissionCallBack() {
                        @Override
                        public void permissionPass(String[] isPassName) {
                            showPopPic();
                        }

                        @Override
                        public void permissionRefuse(String[] isRefuseNName) {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Copies every picked path in order, so imageUrls[itemPos] is the tapped
                    // image: with three images and itemPos 1, curImageUrl is the second path.
                    String[] imageUrls = new String[imageList.size()];
                    for (int i = 0; i < imageList.size(); i++) {
                        imageUrls[i] = imageList.get(i).getPath();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("imageUrls", imageUrls);
                    intent.putExtra("curImageUrl", imageUrls[itemPos]);
                    intent.setClass(MessageUpdateActivity.this, ImagePhotoMulViewActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void deleteClick(View v, LocalMedia media, int itemPos) {
                // Removal is by index, so itemPos has to match imageList's current order; the same
                // list is then handed back to the adapter to redraw.
                imageList.remove(itemPos);
                selectorAdapter.setNewData(imageList);
            }
        });
    }

    /**
     * Bottom-anchored, full-width dialog that closes on an outside touch; each of its three
     * choices dismisses it after starting its action.
     */
    private void showPopPic() {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_sel_pic)
                .setCanceledOnTouchOutside(true)
                .setFromBottom(true)
                .setFullWidth()
                .setClick(R.id.tv_camera, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        // The camera answers under request code 909 and the album under 188, so
                        // onActivityResult can add a photo to the images picked before.
                        PictureSelector.create(MessageUpdateActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(909);
                        dialog.dismiss();
                    }
                })
                .setClick(R.id.tv_album, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        // imageList goes in as the current selection and maxNum caps how many
                        // images the album can return.
                        PictureSelectUtils.openMultiplePicture(MessageUpdateActivity.this,
                                imageList, maxNum, false, 0, 0,
                                188);
                        dialog.dismiss();
                    }
                })
                .setClick(R.id.tv_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 188 (album) or 909 (camera) is handled; a cancelled
        // pick leaves imageList unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> mListResult = PictureSelector.obtainMultipleResult(data);
            // The album's list holds the images picked before (they are its selection) and
            // replaces imageList, so later preview and delete positions refer to this new list.
            imageList = mListResult;
            selectorAdapter.setNewData(imageList);
        } else if (resultCode == RESULT_OK && requestCode == 909) {
            // The camera's result holds only the new photo, which joins the images picked before.
            imageList.addAll(PictureSelector.obtainMultipleResult(data));
            selectorAdapter.setNewData(imageList);
        }
    }

    @Override
    protected int initLayout() {
        // Layout that holds the six views bound by id.
        return R.layout.activity_message_update;
    }

    @Override
    protected void initInject() {
        // Injection fills the presenter field of the base activity.
        getActivityComponent().inject(this);
    }


    /**
     * Nothing in this activity calls the presenter, and this callback has no body.
     */
    @Override
    public void updateUI(String result) {

    }
}
