/* Stand-in for PictureSelector 2.x (not served by any registry): only the members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Settings for one pick; forResult starts the system camera or picker for a result.
 * The grid, preview, zoom and crop settings belong to the library's own gallery screen, which the
 * system picker replaces: they are accepted and have no effect.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean gif;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Items already chosen: the result of a multiple pick starts with them. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selection = selectionMedia == null ? new ArrayList<>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** false (the default) leaves picked GIF images out of the result. */
    public PictureSelectionModel isGif(boolean isGif) {
        gif = isGif;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int ratioX, int ratioY) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    /**
     * Camera: MediaStore.ACTION_IMAGE_CAPTURE (ACTION_VIDEO_CAPTURE for video) writing to a new
     * file under the app's external cache dir (or cache dir)/PictureSelector. Gallery:
     * ACTION_GET_CONTENT for the kind's content type, with EXTRA_ALLOW_MULTIPLE in multiple mode.
     * The result comes to the activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Context app = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        boolean single = selectionMode == PictureConfig.SINGLE;
        int max = single ? 1 : Math.max(1, maxSelectNum);
        Intent intent;
        File cameraFile = null;
        if (camera) {
            boolean video = mimeType == PictureMimeType.ofVideo();
            File base = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            File dir = new File(base, "PictureSelector");
            dir.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
            cameraFile = new File(dir, video ? "VID_" + stamp + ".mp4" : "IMG_" + stamp + ".jpg");
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = outputUri(app, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The uri also goes in ClipData so the write grant reaches the camera app.
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*"
                    : mimeType == PictureMimeType.ofVideo() ? "video/*"
                    : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        }
        PictureSelector.remember(new PictureSelector.Request(app, cameraFile, single, max, gif, selection));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** A content:// uri from the app's own FileProvider when it declares one, else a file:// uri. */
    private static Uri outputUri(Context context, File file) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Class<?> type = Class.forName(provider.name, false, context.getClassLoader());
                    if (FileProvider.class.isAssignableFrom(type)) {
                        return FileProvider.getUriForFile(context, provider.authority.split(";")[0], file);
                    }
                }
            }
        } catch (Exception | LinkageError e) {
            // no usable FileProvider: fall back to a file uri
        }
        return Uri.fromFile(file);
    }
}
