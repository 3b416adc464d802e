/*
 * Shows the privacy page in a web view, with an agree panel holding accept and deny buttons. The
 * panel is visible when the screen was opened with the "FLAG" extra set to true, or when the
 * stored agree value is false or absent. A user who has already agreed and arrives without the
 * flag sees only the page. Taps on the buttons are handled by AgreeClickListener and
 * DenyClickListener.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.mysim.myviews.FButton;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.dlg_agree_layout)
    LinearLayout dlg_agree_layout;

    @BindView(R.id.act_privacy_webview)
    WebView act_privacy_webview;

    @BindView(R.id.dlg_agree_confirm)
    FButton dlg_agree_confirm;

    @BindView(R.id.dlg_agree_deny)
    FButton dlg_agree_deny;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        ButterKnife.bind(this);

        setTopBarTitle(getString(R.string.frg3_about_privacy));
        setTopBarState(false,false);
        boolean isFromMain = false;
        // Any exception while reading the extra leaves isFromMain false, the same result as a
        // missing extra.
        try {
            isFromMain = getIntent().getBooleanExtra("FLAG", false);
        } catch (Exception e) {

        }
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        act_privacy_webview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = act_privacy_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        act_privacy_webview.loadUrl("https://www.tabsite.example/public/privacy.html");

        dlg_agree_confirm.setOnClickListener(new AgreeClickListener(this));
        dlg_agree_deny.setOnClickListener(new DenyClickListener(this));

        // The default is false, so a first run with nothing stored shows the panel.
        boolean agreed = Prefs.getBoolean2(this, "KEY_OTHER_INFO", "VALUE_AGREE", false);

        if (isFromMain || !agreed) {
            dlg_agree_layout.setVisibility(View.VISIBLE);
        } else  dlg_agree_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
