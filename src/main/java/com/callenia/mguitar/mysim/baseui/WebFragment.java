/*
 * Shows a WebView tab and, until the user is authorized, can replace it with a code panel driven
 * by QrCodeEvents from EventBus. onCreateView binds the views, registers for events, configures
 * and loads the WebView, and replays any event that MainActivity already holds. showEQrCodeInfo
 * stores each event and picks which panel is visible. Confirm compares the typed text with the
 * event's reply word; on a match, unlockPage saves the authorized flag and posts a delayed message
 * to the handler, which an UnlockEvent also posts, sooner. The WebView is usable from onCreateView
 * until onDestroy destroys it.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.ads.event.UnlockEvent;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.mysim.myviews.FButton;
import com.callenia.mguitar.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Browser tab showing a WebView page. A code-entry panel replaces it until a code from a
 * QrCodeEvent is entered or the user is already authorized.
 */
public class WebFragment extends BaseFragment {
    /** The app's own site: the page this tab opens and the me tab shares. */
    static final String SITE_URL = "https://www.feifanjita.net/public/";

    String currentUrl = "";
    @BindView(R.id.frg_file_browser_edit)
    EditText frg_file_browser_edit;
    /**
     * Last event seen, null until a QrCodeEvent arrives through EventBus or is replayed from
     * MainActivity in onCreateView. Confirm needs it to compare the typed code.
     */
    QrCodeEvent qrCodeInfo;
    /**
     * unlockPage and showEUnLock only post message 0 here, with a delay. QrCodeHandlerCallback
     * handles it.
     */
    private Handler handler = new Handler(new QrCodeHandlerCallback(this));
    @BindView(R.id.frg_file_rlayout_qrcode)
    RelativeLayout frg_file_rlayout_qrcode;
    @BindView(R.id.frg_file_rlayout_file)
    RelativeLayout frg_file_rlayout_file;
    @BindView(R.id.frg_file_browser_alert)
    TextView frg_file_browser_alert;
    @BindView(R.id.frg_file_qr_img)
    ImageView frg_file_qr_img;
    @BindView(R.id.frg_file_qr_name)
    TextView frg_file_qr_name;

    @BindView(R.id.main_frg0_open_browser)
    FButton main_frg0_open_browser;
    @BindView(R.id.frg0_webview)
    WebView webView;
    @BindView(R.id.main_frg0_progress)
    ProgressBar progressBar;
    @BindView(R.id.frg0_fab_share)
    Button frg0_fab_share;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;


    float initialScale = Integer.MIN_VALUE;
    /**
     * Both clients are created with the fragment itself, before any view exists, and are attached
     * to the WebView only in onCreateView.
     */
    private WebViewClient webViewClient = new FragmentWebViewClient(this);
    private WebChromeClient webChromeClient = new FragmentWebChromeClient(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(
                R.layout.fragment2, container, false);

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroy. EventBus rejects registering the same
        // subscriber twice, and the view is built again without a destroy in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setAdContainer(adContainer);
        showBannerAd("YOUR_BANNER_AD_ID_1", true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page's scripts. Built-in zoom with the
        // on-screen buttons hidden leaves pinch zoom as the only way to zoom.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load skip WebView's cache and go to the network, so an offline
        // device gets no cached copy of the page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Mixed content mode exists only from Lollipop (API 21), so older versions skip this
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts see this fragment's @JavascriptInterface methods, such as getClient, under
        // the name "android".
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(this.webChromeClient);
        webView.setWebViewClient(this.webViewClient);

        // This button is wired here rather than through @OnClick, so WebFragment_ViewBinding never
        // sets or clears its listener.
        main_frg0_open_browser.setOnClickListener(new OpenBrowserClickListener(this));
        // Starting state: share hidden, code panel hidden, file panel visible. A later QrCodeEvent
        // may switch the panels.
        frg0_fab_share.setVisibility(View.GONE);
        frg_file_rlayout_qrcode.setVisibility(View.GONE);
        frg_file_rlayout_file.setVisibility(View.VISIBLE);
        frg_file_browser_edit.addTextChangedListener(new BrowserEditWatcher(this));
        // The lock info may have come before this view was built; the activity keeps it.
        if (((MainActivity) getActivity()).getQrCodeInfo() != null) {
            showEQrCodeInfo(((MainActivity) getActivity()).getQrCodeInfo());
        }
        // Loaded last, after the settings, clients and script interface are in place, so the first
        // page already uses all of them.
        webView.loadUrl(SITE_URL);
        return view;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // webView is destroyed and set to null here, so nothing that touches webView may run after
        // this.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        webView = null;
    }

    @OnClick({R.id.act_lock_save, R.id.frg_file_browser_confirm})
    public void onConfirm(View view) {
        switch (view.getId()) {
            // Confirm does nothing until a QrCodeEvent has arrived. The typed text must equal the
            // event's code exactly, with no trimming or case folding.
            case R.id.frg_file_browser_confirm: {
                if (qrCodeInfo != null) {
                    String input_code = frg_file_browser_edit.getText().toString();

                    // A null reply word never matches, because equals(null) is false, so the
                    // mismatch toast shows instead.
                    if (input_code.equals(qrCodeInfo.getReplyWord())) {
                        unlockPage();
                    } else {
                        // On a mismatch only the toast appears. The typed text stays in the field
                        // for correction.
                        Toast.makeText(getActivity(), getString(R.string.frg_file_browser_qr_6), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case R.id.act_lock_save: {
                // Requires qrCodeInfo to have been set by an earlier QrCodeEvent.
                startDownload(qrCodeInfo.getQrImgUrl());
                break;
            }

        }
    }

    @OnClick(R.id.frg0_fab_share)
    public void onShareButtonClicked(){
        // Any failure is swallowed and the click does nothing, for example when the host activity
        // is not MainActivity.
        try {
            // getUrl and getTitle describe the page shown now, including pages reached by
            // following links, not only the start page.
            String current_url = webView.getUrl();
            ((MainActivity) getActivity()).shareWebPage(current_url, webView.getTitle(), AppUtils.getAppName(getActivity()));
        }catch (Exception e){

        }
    }

    /**
     * Runs on the main thread, so views can be changed directly. The event is stored even when
     * already authorized, so confirm and save can use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEQrCodeInfo(QrCodeEvent info) {

        qrCodeInfo = info;

        // Once authorized, the code panel stays hidden whatever the event holds.
        if (Prefs.isAuthorized(getActivity())) {
            frg_file_rlayout_qrcode.setVisibility(View.GONE);
            frg_file_rlayout_file.setVisibility(View.VISIBLE);
        } else {

            // Not yet authorized: isOpen alone decides whether the code panel replaces the file
            // panel.
            if (info.isOpen()) {
                frg_file_rlayout_qrcode.setVisibility(View.VISIBLE);
                frg_file_rlayout_file.setVisibility(View.GONE);
                frg_file_qr_name.setText(info.getQrName());

                // Alert text order: string 1, the name in parentheses, string 2, the description
                // in parentheses, string 3.
                String text_alert = getString(R.string.frg_file_browser_qr_1)
                        .concat(" ( " + info.getQrName() + " )， ")
                        .concat(getString(R.string.frg_file_browser_qr_2))
                        .concat(" ( " + info.getKeyWord() + " ) ")
                        .concat(getString(R.string.frg_file_browser_qr_3));

                frg_file_browser_alert.setText(text_alert);
                // Glide loads the image asynchronously and sets it on the view when it is ready,
                // so this method returns before the image appears.
                Glide.with(getActivity()).load(info.getQrImgUrl()).into(frg_file_qr_img);
            } else {
                frg_file_rlayout_qrcode.setVisibility(View.GONE);
                frg_file_rlayout_file.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEUnLock(UnlockEvent info) {
        // Same message as unlockPage but after 100 ms instead of 500 ms.
        handler.sendEmptyMessageDelayed(0, 100);
    }


    /**
     * Runs after a correct code in onConfirm. The toast and keyboard hiding happen at once; the
     * handler message comes later.
     */
    final void unlockPage() {
        // Saved before the delayed message, so any later QrCodeEvent keeps the code panel hidden.
        Prefs.setAuthorized(getActivity(), true);
        // Message 0 reaches QrCodeHandlerCallback half a second later, after the toast below has
        // been shown.
        handler.sendEmptyMessageDelayed(0, 500);

        Toast.makeText(getActivity(), getString(R.string.frg_file_browser_qr_7), Toast.LENGTH_SHORT).show();

        try {
            // Hiding the keyboard is best effort, and any failure is ignored.
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(frg_file_browser_edit.getWindowToken(), 0);
        } catch (Exception e) {

        }

    }


    /**
     * Returns true when the back press was used to go back in WebView history. False lets the
     * caller handle it. goBackIfPossible behaves the same.
     */
    public boolean handleBackPress() {

        // Each call goes back one page. It returns false only on the first page of the history, so
        // repeated back presses walk the history until it is empty.
        if (this.webView.canGoBack()) {

            this.webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Same check and effect as handleBackPress, written with a flag instead of an early return.
     */
    public boolean goBackIfPossible() {
        boolean consumed = false;

        if (this.webView.canGoBack()) {

            this.webView.goBack();
            consumed = true;
        }

        return consumed;
    }

    final void onCleanup() {
    }

    //javascript接口
    @JavascriptInterface
    public void getClient(String htmlContent) {

    }


    /**
     * Runs the fetch on a new plain thread. Results must reach the views through the UI thread.
     */
    public void runInBackground(final String inUrl) {
        new Thread(new FetchPageRunnable(this, inUrl)).start();
    }


    /**
     * Needs the fragment to be attached, because getActivity() returns null otherwise.
     */
    final void showMessage(final String msg) {
        getActivity().runOnUiThread(new ToastTask(this, msg));
    }

    /**
     * Height comes before width. Example: a 200x100 bitmap with newWidth 100 and newHeight 100
     * scales x by 0.5 and y by 1.0, giving 100x100, so the aspect ratio is not kept.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The float casts keep the fraction. Example: integer division 100 / 200 gives 0, while as
        // floats it gives 0.5.
        matrix.postScale((float) newWidth / (float) width, (float) newHeight / (float) height);
        // The whole source rectangle is used. Filter false skips bilinear filtering, so the scaled
        // pixels are not smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }


    /**
     * The save runs on a new thread, off the main thread.
     */
    private void startDownload(String imgUrl) {
        new Thread(new QrCodeSaveTask(this, imgUrl)).start();
    }

}
