/*
 * Lists the chat client's conversations, newest first, and holds a set-up routine for a web page.
 * Each onResume reloads all conversations from EMClient, drops empty ones, sorts them by last
 * message time and passes the result to the EaseConversationList found in initView.
 * initGeneralWebView configures a ProgressWebView with JavaScript enabled, no cache, no zoom and a
 * fixed user agent. It attaches a JavaScript bridge named android, which updateBridge keeps only
 * while the page's host matches the start URL's host. It also handles back presses within the page
 * history and reloads the start URL when a main-frame page other than it fails.
 */
package com.dalnevo.peiren.pro.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.elvaza.baselibrary.web.JavaScriptinterface;
import com.elvaza.baselibrary.web.MyWebViewClient;
import com.elvaza.baselibrary.web.ProgressWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 界面主要用于展示与家校互动相关的信息，例如聊天会话列表。
 */
public class HomeSchoolFragment extends BaseGLFragment {

    /**
     * This list is not bound by ButterKnife. initView looks it up in the inflated view.
     */
    EaseConversationList conversationListView;
    /**
     * One list object is reused across resumes: it is cleared and refilled each time rather than
     * replaced.
     */
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    public static HomeSchoolFragment newInstance(String type) {
        return new HomeSchoolFragment();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_school;
    }

    @Override
    protected void initView() {
        // onResume dereferences this field without a check, so this lookup has to have run by
        // then.
        conversationListView = mView.findViewById(R.id.list);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    @BindView(R.id.pwv)
    ProgressWebView pwv;


    private Map<String, String> extraHeaders;

    @Override
    public void onResume() {
        super.onResume();

        // 获取所有会话
        conversationList.clear();
        // Rebuilding on every resume picks up conversations and messages that arrived while the
        // fragment was not showing.
        conversationList.addAll(loadConversationList());
        // 初始化数据
        conversationListView.init(conversationList);

        conversationListView.refresh();
    }

    /*
   获取会话列表
    */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance()
                .chatManager()
                .getAllConversations();
        // 过滤掉messages size为0的conversation
        /**
         * 如果在排序过程中有新消息收到，lastMsgTime会发生变化
         * 影响排序过程，Collection.sort会产生异常
         * 保证Conversation在Sort过程中最后一条消息的时间不变
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration holds the map's monitor, so only code that locks the same map is kept out
        // during the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so getLastMessage below is only
                // called on a non-empty one.
                if (conversation.getAllMessages()
                        .size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage()
                            .getMsgTime(), conversation));
                }
            }
        }
        // A failed sort is only logged, and the list is then returned in whatever order it is in.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // Later times sort first: compare(100, 200) returns 1, so 200 comes before 100.
                // Equal times return 0, and because the sort is stable they keep their order.
                if (con1.first.equals(con2.first)) {
                    return 0;
                }
                else if (con2.first > con1.first) {
                    return 1;
                }
                else {
                    return -1;
                }
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initGeneralWebView(final ProgressWebView wv, final String webUrl) {

        // setWebViewClient is called again further down, and that later client replaces this one.
        wv.setWebViewClient(new MyWebViewClient());

        // The mixed-content setting only exists from Lollipop on; compatibility mode lets some
        // plain-http content load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv.getSettings()
                    .setMixedContentMode(
                            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }//设置混合加载
        wv.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings()
                .setJavaScriptEnabled(true);//必须设置，支持js
        wv.getSettings()
                .setSupportZoom(false);//关闭缩放
        wv.getSettings()
                .setBuiltInZoomControls(false);
        wv.getSettings()
                .setUseWideViewPort(false);
        wv.getSettings()
                .setLoadWithOverviewMode(true);
        wv.getSettings()
                .setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        wv.getSettings()
                .setDomStorageEnabled(false);
        wv.getSettings()
                .setDatabaseEnabled(false);

        // The whole user agent string is replaced, not appended to.
        wv.getSettings()
                .setUserAgentString("yizhangb");
        // One bridge object is shared by the first registration, the back-key handler and the URL
        // override, so every re-add under "android" exposes the same instance.
        final JavaScriptinterface bridge = new JavaScriptinterface(getBaseActivity(), wv);
        wv.addJavascriptInterface(bridge,"android");
        // Returning true consumes long presses, so the web view's default long-press handling does
        // not start.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        extraHeaders = new HashMap<>();
        extraHeaders.put("device", "android");
        wv.setOnKeyListener((v, keyCode, event) -> {
            // Only a press's first key down steps back, so a held back key steps back once. The key is
            // consumed even with no history, so back never reaches the host activity from here.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && wv != null && wv.canGoBack()) {
                    WebBackForwardList history = wv.copyBackForwardList();
                    // The entry just before the current index is the page goBack will show, so the
                    // bridge is set for its host before navigating. For example, going back from
                    // index 2 checks the URL at index 1; canGoBack ensures such an entry exists.
                    WebHistoryItem previous = history.getItemAtIndex(history.getCurrentIndex() - 1);
                    if (previous != null) {
                        updateBridge(wv, bridge, webUrl, previous.getUrl());
                    }
                    wv.goBack();  //后退
                }
                return true;  //已处理
            }
            return false;
        });
        // The start page loads with the bridge attached, since the bridge was added above without
        // a host check.
        wv.loadUrl(webUrl);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The view loads every link itself after updateBridge, so a page on another host
                // loads with the bridge removed.
                updateBridge(wv, bridge, webUrl, url);
                wv.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // For example, a 404 on a main-frame page at another path reloads webUrl, while a
                // 403, or a 404 on the start URL itself, does nothing.
                int statusCode = errorResponse.getStatusCode();
                // This callback fires for any request, including subresources. A 400, 404 or 500
                // on a main-frame page other than the start page reloads the start page.
                if ((404 == statusCode || 400 == statusCode || 500 == statusCode) && request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    wv.loadUrl(webUrl); //发现加载错误时刷新webview
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures off the start page reload it; failed subresources are ignored.
                if (request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    wv.loadUrl(webUrl); //发现加载错误时刷新webview
                }
            }
        });
    }

    /**
     * The bridge stays only while the new URL's host equals the start URL's host. A link to the
     * same host keeps it, a link to a different host removes it, and a null url always removes it.
     */
    private static void updateBridge(WebView wv, Object bridge, String baseUrl, String url) {
        if (url != null && TextUtils.equals(Uri.parse(baseUrl).getHost(), Uri.parse(url).getHost())) {
            wv.addJavascriptInterface(bridge, "android");
        } else {
            wv.removeJavascriptInterface("android");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
