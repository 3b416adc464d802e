package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenia.mguitar.utils.ShopLinkOpener;

class FragmentWebViewClient extends WebViewClient {
    final Fragment2 fragment;

    FragmentWebViewClient(Fragment2 fragment2) {
        this.fragment = fragment2;
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    }

    public void onPageFinished(WebView webView, String str) {
        // Hides the progress bar (8 is View.GONE) and hands the finished URL to the fragment's
        // background step.
        this.fragment.progressBar.setVisibility(8);
        this.fragment.runInBackground(str);
    }

    public void onScaleChanged(WebView webView, float f, float f2) {
        super.onScaleChanged(webView, f, f2);
        // progress keeps this exact value until the first scale change, so only that first scale
        // is stored.
        if (this.fragment.progress == -2.1474836E9f) {
            this.fragment.progress = f;
        }
    }

    /**
     * Branch order matters: item links are tested before the shop and plain tmall checks, so a
     * tmall detail URL opens as an item. Returning true keeps the link out of this WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.contains(".taobao.com") && str.contains("detail")) {
            ShopLinkOpener.openTaobaoItem(this.fragment.getActivity(), str);
            return true;
        } else if (str.contains(".tmall.com") && str.contains("detail")) {
            ShopLinkOpener.openTaobaoItem(this.fragment.getActivity(), str);
            return true;
        } else if (str.contains("https://shop") && str.contains(".taobao.com")) {
            ShopLinkOpener.openTaobaoShop(this.fragment.getActivity(), str);
            return true;
        } else if (!str.contains("detail.") && str.contains(".tmall.com")) {
            ShopLinkOpener.openTaobaoUrl(this.fragment.getActivity(), str);
            return true;
        } else if (str.contains("https://item.jd.com/")) {
            ShopLinkOpener.openJdItem(this.fragment.getActivity(), str);
            return true;
        } else if (str.contains("https://mall.jd.com/")) {
            ShopLinkOpener.openJdShop(this.fragment.getActivity(), str);
            return true;
        } else {
            // Any other URL loads here. currentUrl is updated so a page fetch for an older URL
            // gets dropped.
            this.fragment.progressBar.setVisibility(0);
            this.fragment.main_frg0_open_browser.setVisibility(8);
            this.fragment.currentUrl = str;
            return false;
        }
    }
}
