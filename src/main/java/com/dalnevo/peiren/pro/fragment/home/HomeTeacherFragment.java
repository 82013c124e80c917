/*
 * Shows the teacher's home page as a web page inside a ProgressWebView. loadData asks the
 * presenter for the page address; uirefreshXgjHtml stores it in webUrl and loads it. The web
 * client keeps links on that host inside the view, hands other hosts to an external viewer, and
 * falls back to webUrl when another main-frame page fails. A HomeStudentRefreshEvent reloads
 * webUrl when the view has moved to another page.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.HomeSchoolBean;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.web.JavaScriptinterface;
import com.elvaza.baselibrary.web.MyWebViewClient;
import com.elvaza.baselibrary.web.ProgressWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTeacherFragment
        extends BaseMvpFragment<HomePresenter>
        implements HomeContract.View {

    @BindView(R.id.pwv_web)
    ProgressWebView pwvWeb;

    /**
     * Home page address from the presenter; it stays null until uirefreshXgjHtml succeeds, and
     * positionEvent skips reloading while it is null.
     */
    private String webUrl;

    public static HomeTeacherFragment newInstance() {
        return new HomeTeacherFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_teacher;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Registered once only; a sticky event posted earlier is delivered right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initGeneralWebView();
    }

    /**
     * 刷新首页通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(HomeStudentRefreshEvent event) {
        // Reloads only when a home address is known and the view is not already showing it.
        if (webUrl != null && !webUrl.equals(pwvWeb.getUrl())) {
            pwvWeb.loadUrl(webUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {

    }

    public final void initGeneralWebView() {
        pwvWeb.setWebViewClient(new MyWebViewClient());
        // The mixed-content setting exists only from Lollipop on, so older devices keep their
        // default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pwvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        pwvWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        pwvWeb.getSettings().setJavaScriptEnabled(true);
        pwvWeb.getSettings().setSupportZoom(false);
        pwvWeb.getSettings().setBuiltInZoomControls(false);
        pwvWeb.getSettings().setUseWideViewPort(false);
        pwvWeb.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every page load come from the network rather than the cache.
        pwvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        pwvWeb.getSettings().setDomStorageEnabled(true);
        // Page scripts can reach JavaScriptinterface as the global object named android.
        pwvWeb.addJavascriptInterface(new JavaScriptinterface(getBaseActivity(), pwvWeb), "android");

        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        pwvWeb.setOnLongClickListener(view -> true);
        //webView的返回键
        pwvWeb.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Consumes every first BACK press while the view has key focus and steps back one page
            // when there is history; on the first page the press is consumed and nothing happens.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0) { //按下的如果是BACK，同时没有重复
                if (pwvWeb != null && pwvWeb.canGoBack()) {
                    pwvWeb.goBack();
                }
                return true;
            }
            return false;
        });
        pwvWeb.setWebViewClient(new WebViewClient() {
            // Compares the host of the clicked link with the host of webUrl; both branches return
            // true, so the WebView never loads the url on its own.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //只在本页加载首页站点的链接，其他站点交给系统浏览器
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    pwvWeb.loadUrl(url);
                } else {
                    // Links to other hosts open through ACTION_VIEW in whichever app handles them.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //其他页面失败再回到首页（首页本身失败不重载，免得循环）
                int status = errorResponse.getStatusCode();//获取状态码
                // Only status 400, 404 or 500 on the main frame counts, so failing images or
                // scripts never cause a reload.
                if ((404 == status || 400 == status || 500 == status)
                        && request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    pwvWeb.loadUrl(webUrl);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any network-level failure of a main-frame page other than webUrl sends the view
                // back to webUrl.
                if (request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    pwvWeb.loadUrl(webUrl);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The answer arrives in uirefreshXgjHtml, which does the first page load.
        mPresenter.refreshXgjHtml();
    }

    @OnClick({ R.id.refreshLayout})
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void uiTopMsg(String json) {
    }

    @Override
    public void uirefreshXgjHtml(String json) {
        // Only a successful response sets webUrl; a failed one keeps the previous address and
        // page.
        if(CommonUtil.isCodeOK(json)) {
            HomeSchoolBean homeSchoolBean= new Gson().fromJson(json, HomeSchoolBean.class);
            webUrl=homeSchoolBean.getData();
            pwvWeb.loadUrl(homeSchoolBean.getData());
        }
    }

    @Override
    public void uiPkCalendar(String json) {
    }

    @Override
    public void uiLeave(String json) {
    }
}
