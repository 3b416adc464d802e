/*
 * Routes WebView navigation for WebFragment. Links matching the shop item and shop URL patterns
 * are handed to ShopLinkOpener and kept out of the WebView; any other URL loads in place, with the
 * progress bar shown and the URL recorded as the fragment's currentUrl. When a page finishes, the
 * bar is hidden and the fragment's background step runs, and the first zoom change records the
 * starting scale.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenia.mguitar.utils.ShopLinkOpener;

class FragmentWebViewClient extends WebViewClient {
    final WebFragment fragment;

    FragmentWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView webView, String url) {
        // Hides the progress bar and hands the finished URL to the fragment's background step.
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.runInBackground(url);
    }

    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        super.onScaleChanged(webView, oldScale, newScale);
        // initialScale keeps this exact value until the first scale change, so only that first
        // scale is stored.
        if (this.fragment.initialScale == Integer.MIN_VALUE) {
            this.fragment.initialScale = oldScale;
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.contains(".taobao.com") && url.contains("detail")) {
            ShopLinkOpener.openTaobaoItem(this.fragment.getActivity(), url);
            return true;
        } else if (url.contains(".tmall.com") && url.contains("detail")) {
            ShopLinkOpener.openTaobaoItem(this.fragment.getActivity(), url);
            return true;
        } else if (url.contains("https://shop") && url.contains(".taobao.com")) {
            ShopLinkOpener.openTaobaoShop(this.fragment.getActivity(), url);
            return true;
        } else if (!url.contains("detail.") && url.contains(".tmall.com")) {
            ShopLinkOpener.openTaobaoUrl(this.fragment.getActivity(), url);
            return true;
        } else if (url.contains("https://item.jd.com/")) {
            ShopLinkOpener.openJdItem(this.fragment.getActivity(), url);
            return true;
        } else if (url.contains("https://mall.jd.com/")) {
            ShopLinkOpener.openJdShop(this.fragment.getActivity(), url);
            return true;
        } else {
            // This is the only place currentUrl is updated, and FetchPageRunnable compares against
            // it; the open-in-browser button stays hidden until ShowPageAlertRunnable shows it
            // again.
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            this.fragment.main_frg0_open_browser.setVisibility(View.GONE);
            this.fragment.currentUrl = url;
            return false;
        }
    }
}
