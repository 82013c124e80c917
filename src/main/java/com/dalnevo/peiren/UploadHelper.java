/*
 * A single shared helper whose state is the OSS client, a flag for a build in progress, and one
 * waiting batch. uploadFiles either starts the upload at once or parks the files and calls
 * initOss; the init callback then starts or fails that waiting batch. upload walks the list
 * recursively, one request at a time, and collects URLs in a list that is joined at the end.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalnevo.peiren.util.OSSManager;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the picked images of a screen to OSS through OSSManager, one after the other, and
 * reports their URLs in list order, joined by commas, in one callback per batch. A path that is
 * already an http URL (an image of a saved draft) is passed through without uploading. The
 * callbacks run on the main thread of the activity that last asked for the helper.
 */
public class UploadHelper {

    /**
     * Created on the first getInstance call and then kept.
     */
    private static UploadHelper instance;

    private Activity activity;
    private OnUploadFile onUploadFile;
    /**
     * Set once the OSS client is built and its bucket checked; null until then.
     */
    private OSSManager ossManager;
    /**
     * True while OSSManager.init runs.
     */
    private boolean starting;
    /**
     * Files given to uploadFiles before the client was ready; uploaded once it is.
     */
    private List<LocalMedia> pending;

    private UploadHelper() {
    }

    public static UploadHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new UploadHelper();
        }
        // Every call replaces the activity, so callbacks run on the UI thread of the last caller,
        // even for a batch that started earlier.
        instance.activity = activity;
        return instance;
    }

    /**
     * Builds the OSS client for the logged-in person, whose code prefixes every uploaded key. Does
     * nothing while it is being built, or when the client for this person is built already.
     */
    public synchronized void initOss() {
        // starting is checked and set under this lock, so two calls cannot both start a build.
        String userId = SharedPreferencesHelper.getPersonCode();
        // A different person code rebuilds the client even when one already exists.
        if (starting || (ossManager != null && TextUtils.equals(userId, OSSManager.userId))) {
            return;
        }
        starting = true;
        // Cleared first so that uploadFiles queues its files instead of using the previous
        // person's client.
        ossManager = null;
        OSSManager.init(userId, OSSManager.OSS_ACCESS_KEY_ID, OSSManager.OSS_ACCESS_KEY_SECRET, null,
                new OSSManager.OnOssCallback() {
                    @Override
                    public void success(OSSManager manager) {
                        List<LocalMedia> files;
                        // pending is taken and cleared under the lock, and the upload then runs
                        // outside it.
                        synchronized (UploadHelper.this) {
                            starting = false;
                            ossManager = manager;
                            files = pending;
                            pending = null;
                        }
                        if (files != null) {
                            upload(files, 0, new ArrayList<>());
                        }
                    }

                    @Override
                    public void fail(OSSManager manager) {
                        LogUtils.e("OSS初始化失败");
                        List<LocalMedia> files;
                        // ossManager stays null, so the next uploadFiles call runs initOss again.
                        synchronized (UploadHelper.this) {
                            starting = false;
                            files = pending;
                            pending = null;
                        }
                        if (files != null) {
                            // The caller hears of this failure only when files were waiting.
                            failed("图片上传失败");
                        }
                    }
                });
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.onUploadFile = onUploadFile;
    }

    public void uploadFiles(List<LocalMedia> files) {
        // Only one waiting batch is kept: a second call made before the client is ready replaces
        // the first.
        synchronized (this) {
            if (ossManager == null) {
                // Not built yet (or its bucket check failed): upload once it is.
                pending = new ArrayList<>(files);
                initOss();
                return;
            }
        }
        // Copies the list, so later changes by the caller do not touch the running batch.
        upload(new ArrayList<>(files), 0, new ArrayList<>());
    }

    private void upload(List<LocalMedia> files, int index, List<String> urls) {
        if (index == files.size()) {
            String joined = TextUtils.join(",", urls);
            // The listener is read when the batch ends, so a listener set after the start still
            // gets the result.
            OnUploadFile listener = onUploadFile;
            activity.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onUploadFileSuccess(joined);
                }
            });
            return;
        }
        String path = files.get(index).getPath();
        if (path != null && path.startsWith("http")) {
            urls.add(path);
            upload(files, index + 1, urls);
            return;
        }
        // The millisecond prefix keeps two files with the same name apart, unless both uploads
        // start in the same millisecond.
        String objectKey = System.currentTimeMillis() + "_" + new File(String.valueOf(path)).getName();
        ossManager.uploadFile(objectKey, path, new OSSManager.OnUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object is read back from the endpoint it was put to, under its key.
                urls.add(OSSManager.OSS_ENDPOINT_URL + request.getObjectKey());
                upload(files, index + 1, urls);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                failed("图片上传失败");
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    private void failed(String message) {
        OnUploadFile listener = onUploadFile;
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onUploadFileFailed(message);
            }
        });
    }

    /**
     * Both methods run on the UI thread, and a batch gets at most one of them.
     */
    public interface OnUploadFile {
        /**
         * @param urls the URLs of the uploaded images, in the order given, joined by commas
         */
        void onUploadFileSuccess(String urls);

        void onUploadFileFailed(String message);
    }
}
