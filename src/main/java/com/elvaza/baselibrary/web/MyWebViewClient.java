/*
 * Loads every navigation the WebView attempts back into that same view. Returning true tells the
 * WebView not to carry on with the original load itself.
 */
package com.elvaza.baselibrary.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link inside the same WebView instead of handing it to a browser.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
