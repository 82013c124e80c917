/*
 * Keeps the activity and the WebView passed in at construction in final protected fields, so
 * subclasses can reach both.
 */
package com.elvaza.baselibrary.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The object pages reach as "android": it holds the hosting activity and its WebView.
 */
public class JavaScriptinterface {

    protected final Activity activity;
    protected final WebView webView;

    public JavaScriptinterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
