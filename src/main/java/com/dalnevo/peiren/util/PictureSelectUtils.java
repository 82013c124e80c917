package com.dalnevo.peiren.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Wrappers around PictureSelector. Each one opens the gallery, and the chosen media comes back
 * through the activity's onActivityResult under the given request code, which is how callers tell
 * several pickers apart.
 */
public class PictureSelectUtils {

    /**
     * 选择相册多选图片
     * @param activity
     * @param selectionMedia  已选的图片
     * @param maxSize         最大张数
     * @param showCrop        选择后是否显示裁剪
     * @param ratioX          图片裁剪X的比例
     * @param ratioY          图片裁剪Y的比例
     * @param RequestCode     用来在onActivityResult回调中判断是哪个button的回调
     */
    public static void openMultiplePicture(Activity activity, List<LocalMedia> selectionMedia, int maxSize, boolean showCrop, int ratioX, int ratioY, int RequestCode) {
        // maxSize caps how many images can be picked, and selectionMedia comes back pre-checked.
        // Cropping happens only when showCrop is true, at ratioX:ratioY; for example 1,1 gives a
        // square. Frame and grid stay visible because this crop is always rectangular.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize)                                            // 最大图片选择数量
                .imageSpanCount(4)                                                //设置列数（默认4）
                .selectionMode(PictureConfig.MULTIPLE)                            //设置多选还是单选 PictureConfig.SINGLE 单选
                .previewImage(true)                                               // 是否可预览图片
                .isCamera(true)                                                   // 是否显示拍照按钮
                .isZoomAnim(true)                                                 // 图片列表点击 缩放效果 默认true
                .enableCrop(showCrop)                                             // 是否裁剪
                .selectionMedia(selectionMedia)                                   // 是否传入已选图片
                .rotateEnabled(false)                                             // 裁剪图片是否旋转, 默认true
                .scaleEnabled(true)                                               // 裁剪图片是否可放大缩小, 默认true
                .withAspectRatio(ratioX, ratioY)                                  // 裁剪比例
                .circleDimmedLayer(false)                                         // 裁剪 true 圆形 false 正方形（默认）
                .showCropFrame(true)                                              // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)                                               // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isGif(false)                                                     // 是否GIF
                .forResult(RequestCode);
    }


    /**
     * 选择相册单选图片
     * @param activity
     * @param showCrop        选择后是否显示裁剪
     * @param ratioX          图片裁剪X的比例
     * @param ratioY          图片裁剪Y的比例
     * @param circle          和ratioX ratioY配合使用，裁剪是圆形还是矩形
     * @param RequestCode     用来在onActivityResult回调中判断是哪个button的回调
     */
    public static void openSinglePicture(Activity activity, boolean showCrop, int ratioX, int ratioY, boolean circle, int RequestCode) {
        // Single mode, so there is no maximum count. circle switches the crop to a round dimmed
        // layer. Frame and grid are hidden for both shapes, as the library's own note advises for
        // round crops.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)                                                //设置列数（默认4）
                .selectionMode(PictureConfig.SINGLE)                              //设置多选还是单选 PictureConfig.SINGLE 单选
                .previewImage(true)                                               // 是否可预览图片
                .isCamera(true)                                                   // 是否显示拍照按钮
                .isZoomAnim(true)                                                 // 图片列表点击 缩放效果 默认true
                .enableCrop(showCrop)                                             // 是否裁剪
                .rotateEnabled(false)                                             // 裁剪图片是否旋转, 默认true
                .scaleEnabled(true)                                               // 裁剪图片是否可放大缩小, 默认true
                .withAspectRatio(ratioX, ratioY)                                  // 裁剪比例
                .circleDimmedLayer(circle)                                        // 裁剪 true 圆形 false 正方形（默认）
                .showCropFrame(false)                                             // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                                              // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isGif(false)                                                     // 是否GIF
                .forResult(RequestCode);
    }

    /**
     * 选择相册单选视频
     * @param activity
     * @param RequestCode     用来在onActivityResult回调中判断是哪个button的回调
     */
    public static void openSingleVideo(Activity activity,int RequestCode) {
        // Videos only. Cropping is off, so the ratio 0,0 and the crop frame options below have
        // nothing to act on.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)                                                //设置列数（默认4）
                .selectionMode(PictureConfig.SINGLE)                              //设置多选还是单选 PictureConfig.SINGLE 单选
                .previewImage(true)                                               // 是否可预览图片
                .isCamera(true)                                                   // 是否显示拍照按钮
                .isZoomAnim(true)                                                 // 图片列表点击 缩放效果 默认true
                .enableCrop(false)                                                // 是否裁剪
                .rotateEnabled(false)                                             // 裁剪图片是否旋转, 默认true
                .scaleEnabled(true)                                               // 裁剪图片是否可放大缩小, 默认true
                .withAspectRatio(0, 0)                                            // 裁剪比例
                .circleDimmedLayer(false)                                         // 裁剪 true 圆形 false 正方形（默认）
                .showCropFrame(false)                                             // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                                              // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isGif(false)                                                     // 是否GIF
                .forResult(RequestCode);

    }


    /**
     * 选择相册单选音频
     * @param activity
     * @param RequestCode     用来在onActivityResult回调中判断是哪个button的回调
     */
    public static void openSingleAudio(Activity activity,int RequestCode) {
        // Audio only, picked one at a time. Cropping is off, so the crop settings below have
        // nothing to act on.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAudio())
                .imageSpanCount(4)                                                //设置列数（默认4）
                .selectionMode(PictureConfig.SINGLE)                              //设置多选还是单选 PictureConfig.SINGLE 单选
                .previewImage(true)                                               // 是否可预览图片
                .isCamera(true)                                                   // 是否显示拍照按钮
                .isZoomAnim(true)                                                 // 图片列表点击 缩放效果 默认true
                .enableCrop(false)                                                // 是否裁剪
                .rotateEnabled(false)                                             // 裁剪图片是否旋转, 默认true
                .scaleEnabled(true)                                               // 裁剪图片是否可放大缩小, 默认true
                .withAspectRatio(0, 0)                                            // 裁剪比例
                .circleDimmedLayer(false)                                         // 裁剪 true 圆形 false 正方形（默认）
                .showCropFrame(false)                                             // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                                              // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isGif(false)                                                     // 是否GIF
                .forResult(RequestCode);

    }

}
