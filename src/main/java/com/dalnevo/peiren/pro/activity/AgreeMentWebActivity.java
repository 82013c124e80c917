/*
 * Shows an agreement page in a WebView. The page is chosen by the "title" extra, which
 * showActivity puts on the Intent and the @IntentData field receives. initView sets up the WebView
 * and loads one of two URLs. The nested client keeps link navigation in the same view on older
 * Android versions. onDestroy releases the WebView before the base class tears down, and initTitle
 * reuses the same title for the header.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.elvaza.baselibrary.Intent.IntentData;

public class AgreeMentWebActivity extends BaseGActivity {
    @BindView(R.id.videoView)
    WebView videoView;
    @IntentData
    String title;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    WebSettings settings;

    String yinUrl = "https://agreement.example/ysxy/";
    String xieUrl = "https://agreement.example/ysxy/";

    /**
     * Starts the screen through the shared static mContext, so that context must already be set.
     * The "title" key must match the injected title field.
     */
    public static void showActivity(String title) {
        Intent intent = new Intent(mContext, AgreeMentWebActivity.class);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The back icon is hidden here, but the finish listener below stays attached to it.
        ivBack.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> finish());

        videoView.setWebViewClient(new MyWebViewClient());
        // The settings are kept in a field after the client is set. Every change below is applied
        // before the first loadUrl.
        settings = videoView.getSettings();
        // 设置可以执行JavaScript
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置允许http及https混合模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置视频自动播放
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // A title containing "隐私" loads yinUrl, and any other title loads xieUrl. title must be
        // non-null when this runs.
        if (title.contains("隐私")) {
            videoView.loadUrl(yinUrl);
        } else {
            videoView.loadUrl(xieUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs, while the activity's views are
        // still in place.
        videoView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        initTitle(title);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_live_review;
    }

    @Override
    protected void initListener() {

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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload is only called from API 24 on. On API 24 and 25 the URL is reloaded
            // into this same view and true marks it as handled. From API 26 on, returning false
            // lets the WebView load the URL itself, which also keeps it in this view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                //当前WebView中去打开，不给第三方浏览器处理
                view.loadUrl(request.getUrl().toString());
                return true;
            } else {
                return false;
            }
        }
    }
}
