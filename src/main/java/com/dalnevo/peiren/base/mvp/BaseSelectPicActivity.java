/*
 * Base activity where the user picks images from the camera or album and sees them in an
 * ImageSelectorAdapter grid. Setup runs the subclass's initInject, attaches this view to any
 * injected presenter and prepares the upload helper; onDestroy detaches the presenter. Picker
 * results come back through onActivityResult. Each result or delete changes imageList, the list
 * shared by the pickers, the preview and the delete handler, and is then pushed to
 * selectorAdapter.
 */
package com.dalnevo.peiren.base.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.base.OnPermissionCallBack;
import com.dalnevo.peiren.dragger.component.ActivityComponent;
import com.dalnevo.peiren.dragger.component.DaggerActivityComponent;
import com.dalnevo.peiren.dragger.module.ActivityModule;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.util.PictureSelectUtils;
import com.elvaza.baselibrary.dialog.RadishDialog;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseSelectPicActivity<T extends BasePresenter> extends BaseGActivity {

    /**
     * Set by Dagger member injection, which subclasses trigger in initInject; it may stay null,
     * hence the checks before attachView and detachView.
     */
    @Nullable
    @Inject
    public T mPresenter;

    /**
     * Builds a fresh component on each call, joining the app-wide component with an ActivityModule
     * bound to this activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .myAppComponent(MyApp.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * Never assigned here: a subclass must set it before initListener runs to get click handling,
     * and before a picker result arrives, as onActivityResult uses it unchecked.
     */
    public ImageSelectorAdapter selectorAdapter;
    /**
     * Handed to the album picker, read for previews and trimmed by deletes; setImageList and album
     * results replace the list object, so references held elsewhere go stale.
     */
    public List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Passed to the album picker as its limit; the camera path adds its photo without consulting
     * it.
     */
    public int maxNum = 6;
    public UploadHelper uploadHelper;

    public void setImageList( List<LocalMedia> imageList ) {
        this.imageList = imageList;
    }

    public void showPopPic() {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_sel_pic)
                .setCanceledOnTouchOutside(true)
                .setFromBottom(true)
                .setFullWidth()
                .setClick(R.id.tv_camera, (dialog, view) -> {
                    // The camera answers under request code 909 and the album under 188, so
                    // onActivityResult can add a photo to the images picked before.
                    PictureSelector.create( BaseSelectPicActivity.this )
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(909);
                    dialog.dismiss();
                })
                .setClick(R.id.tv_album, (dialog, view) -> {
                    PictureSelectUtils.openMultiplePicture(BaseSelectPicActivity.this, imageList, maxNum,
                            false, 0, 0, 188);
                    dialog.dismiss();
                })
                .setClick(R.id.tv_cancel, (dialog, view) -> {
                    dialog.dismiss();
                })
                .show();
    }

    protected abstract void initInject();

    @Override
    protected void initLayoutAfter() {
        super.initLayoutAfter();
        // Injection must come before the null check, or the presenter would never be attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Obtained for this activity and initialised with initOss on every setup of the screen.
        uploadHelper = UploadHelper.getInstance(this);
        uploadHelper.initOss();
    }

    @Override
    protected void initListener() {
        // The check runs once, so an adapter assigned after initListener gets no listener.
        if (selectorAdapter != null)
            selectorAdapter.setOnItemClickListener(new ImageSelectorAdapter.OnImageSeletorListener() {
                @Override
                public void imageClick(View view, LocalMedia media, int position) {
                    // position -1 is the "add picture" item
                    if (position == -1) {
                        // Shows the dialog only when both CAMERA and WRITE_EXTERNAL_STORAGE pass;
                        // on refusal nothing happens and the grid stays as it was.
                        getPermission(new OnPermissionCallBack() {
                            @Override
                            public void permissionPass( String[] permissions ) {
                                showPopPic();
                            }

                            @Override
                            public void permissionRefuse( String[] permissions ) {

                            }
                        }, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    } else {
                        // Paths follow list order, so urls[position] is the tapped image: with
                        // three images and a tap on position 1, the viewer gets all three paths
                        // with the second as current.
                        String[] urls = new String[imageList.size()];
                        for (int i = 0; i < imageList.size(); i++) {
                            urls[i] = imageList.get(i).getPath();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("imageUrls", urls);
                        intent.putExtra("curImageUrl", urls[position]);
                        intent.setClass(BaseSelectPicActivity.this, ImagePhotoMulViewActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void deleteClick(View view, LocalMedia media, int position) {
                    // Removes by index, then hands the same list back to the adapter so the grid
                    // redraws without that item.
                    imageList.remove(position);
                    selectorAdapter.setNewData(imageList);
                }
            });
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code falls through both branches and leaves
        // imageList unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // The album's result holds the images picked before (they are its selection), so it
            // replaces imageList.
            imageList = PictureSelector.obtainMultipleResult(data);
            selectorAdapter.setNewData( imageList );
        } else if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            // The camera's result holds only the new photo, which joins the images picked before.
            imageList.addAll(PictureSelector.obtainMultipleResult(data));
            selectorAdapter.setNewData( imageList );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }
}
