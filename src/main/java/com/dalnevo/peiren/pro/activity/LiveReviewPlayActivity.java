/*
 * Plays a replay stream by loading the playUrl intent extra in a full-screen WebView, with a back
 * button that finishes the activity. initSuperBefore sets up the window as full screen with no
 * title, and keeps the screen on. initView configures the WebView for scripted, autoplaying pages
 * and loads the URL. The inner client keeps navigation on the play address on some API levels, and
 * onDestroy releases the WebView.
 */
package com.dalnevo.peiren.pro.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.elvaza.baselibrary.Intent.IntentData;

@SuppressLint("SetJavaScriptEnabled")
public class LiveReviewPlayActivity extends BaseGActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.videoView)
    WebView videoView;

    /**
     * Matches the "playUrl" extra key written by showActivity.
     */
    @IntentData
    String playUrl;

    WebSettings settings;

    public static void showActivity(String playUrl) {
        Intent intent = new Intent(mContext, LiveReviewPlayActivity.class);
        intent.putExtra("playUrl", playUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void initSuperBefore() {
        super.initSuperBefore();
        // Keeps the screen on during playback and makes the window full screen with no title bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature only works before content is attached, so this has to stay in the
        // pre-layout hook.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(view -> finish());
        videoView.setWebViewClient(new MyWebViewClient());
        settings = videoView.getSettings();
        settings.setJavaScriptEnabled(true);

        //扩大网页
        settings.setUseWideViewPort(true);
        // DOM storage lets page scripts that use localStorage run.
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows http resources inside an https page; this setting exists only from Lollipop.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a tap, so playback can begin when the page loads.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        videoView.loadUrl(playUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_live_review;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        /**
         * This overload is only called from API 24. On 24 and 25 any navigation reloads playUrl
         * and is consumed by returning true. From API 26 it returns false, so the WebView follows
         * the requested URL.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(playUrl);//在当前的webview中重新加载播放地址
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity teardown so its resources are released.
        videoView.destroy();
        super.onDestroy();
    }
}
