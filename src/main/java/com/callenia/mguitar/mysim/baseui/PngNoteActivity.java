/*
 * Shows a note's image list, its optional video and its optional HTML description, for the ItemGtp
 * placed in AppStore under "KEY1" before launch. onCreate registers the activity on the EventBus,
 * and onDestroy unregisters it. A BitmapLoadedEvent opens a full-screen image dialog, and the
 * dialog's save button hands the bitmap to ImageSaveTask on a new thread. downloadImage starts
 * BitmapDownloadTask on its own thread, guarded by isDownloading. It also shows a cancellable
 * progress HUD, which setProgressVisible creates on first use and discards when hidden.
 */
package com.callenia.mguitar.mysim.baseui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.BitmapLoadedEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.entities.VideoUrlParser;
import com.callenia.mguitar.mysim.myviews.FButton;
import com.callenia.mguitar.mysim.myviews.ScaleImageView;
import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;
import com.callenia.mguitar.utils.AppStore;
import com.callenia.mguitar.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PngNoteActivity extends BaseActivity {
    /**
     * Read from AppStore in onCreate; every later step assumes it is non-null.
     */
    ItemGtp noteItem;

    @BindView(R.id.act_pnote_video)
    WebView act_pnote_video;

    @BindView(R.id.act_pnote_description)
    WebView act_pnote_description;

    @BindView(R.id.act_pnote_recycler)
    RecyclerView act_pnote_recycler;

    private PngNoteAdapter adapter;

    /**
     * While true, showELoadPng drops incoming bitmaps instead of opening the dialog.
     */
    boolean            isDialogSuppressed = false;
    private KProgressHUD progressDialog;

    /**
     * Lets only one download thread run at a time; downloadImage sets the flag and never clears it
     * itself.
     */
    boolean            isDownloading = false;
    /**
     * Context used for the image dialog; set in onCreate and cleared in onDestroy.
     */
    Context context;

    final void showMessage(String msg) {
        // Goes through runOnUiThread so the method can be called from the download and save
        // threads.
        runOnUiThread(new PngNoteToastTask(this, msg));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_png_note);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        context = this;

        noteItem = (ItemGtp) AppStore.get("KEY1");
        // Title is the song name and singer name joined by one space.
        setTopBarTitle(noteItem.getSongName() + " " + noteItem.getSingerName());
        setTopBarState(false,false);

        adapter = new PngNoteAdapter(this, new PngNoteQueryListener(this));
        act_pnote_recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL, false);
        act_pnote_recycler.setLayoutManager(layoutManager);

        adapter.setNames(noteItem.getImageUrls());
        // The video web view is shown only when a video string is present; otherwise GONE removes
        // it from the layout.
        if(!StringUtils.isNullOrEmptyString(noteItem.getVideo())) {
            act_pnote_video.setVisibility(View.VISIBLE);
            setupWebView(act_pnote_video);
            // Links to the resource host are opened through its guitar-video page
            if (noteItem.getVideo().contains("media.tabsite.example")) {
                // Only whatever VideoUrlParser.parseFileName returns is appended to the fixed page
                // path; the rest of the stored link is dropped.
                String videoFileName = VideoUrlParser.parseFileName(noteItem.getVideo());
                String srcUrl = "https://media.tabsite.example/guitar-video/" + videoFileName;
                act_pnote_video.loadUrl(srcUrl);
            }  else {
                act_pnote_video.loadUrl(noteItem.getVideo());
            }
        }  else  act_pnote_video.setVisibility(View.GONE);

        if(!StringUtils.isNullOrEmptyString(noteItem.getDescription())) {
            act_pnote_description.setVisibility(View.VISIBLE);
            setupWebView(act_pnote_description);
            // The description is HTML text loaded with a null base URL, so relative links inside
            // it have nothing to resolve against.
            act_pnote_description.loadDataWithBaseURL(null, noteItem.getDescription(), "text/html", "utf-8", null);
        }  else act_pnote_description.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showELoadPng(BitmapLoadedEvent event) {
        if (isDialogSuppressed) return;

        showImageDialog(context, event.getBitmap());
    }

    /**
     * The synchronized lock plus the flag stop two quick taps from starting two threads; a call
     * made while the flag is set returns before showing the HUD.
     */
    synchronized void downloadImage(String imageUrl) {
        if (isDownloading) return;
        isDownloading = true;
        setProgressVisible(true, getString(R.string.common_download_image));
        BitmapDownloadTask dt = new BitmapDownloadTask(this, imageUrl);
        Thread t = new Thread(dt);
        t.start();
    }
    /**
     * Shared settings for both web views: JavaScript and DOM storage on, pinch zoom on with the
     * on-screen zoom buttons hidden, and file access off.
     */
    private void setupWebView(WebView w) {
        WebSettings settings = w.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
    }


    /**
     * Builds the HUD only on first show and reuses it while it exists, so show("A") then show("B")
     * still reads "A". Hiding dismisses the HUD and drops it, so the next show builds a fresh one
     * with the new label.
     */
    public void setProgressVisible(boolean visible, String msg) {
        if (visible) {
            if (progressDialog == null) {
                progressDialog = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(msg)
                        .setCancellable(true)
                        .setDimAmount(0.5f);
                // The cancel listener is attached only once, when the HUD is built.
                progressDialog.setCancellable(new PngNoteProgressCancelListener(this));
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showImageDialog(final Context mContext, final Bitmap bitmap) {
        // The translucent full-screen theme makes the dialog cover the whole screen.
        final Dialog dialog = new Dialog(mContext,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any exception while setting the window background is ignored, and the dialog still shows
        // with the theme's background.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {}
        dialog.setContentView(R.layout.dlg_show_png);
        ScaleImageView imgView = (ScaleImageView) dialog.findViewById(R.id.dlg_png_img);
        imgView.setImageBitmap(bitmap);

        FButton button = (FButton) dialog.findViewById(R.id.dlg_png_save);
        button.setOnClickListener(new ImageSaveClickListener(this, bitmap));

        // Cancelling the dialog, for example with the back key, runs DownloadCancelListener.
        dialog.setOnCancelListener(new DownloadCancelListener(this));
        dialog.show();
    }

    /**
     * Each call starts its own thread with no guard, so repeated taps start one ImageSaveTask
     * each.
     */
    void saveImage(Bitmap bitmap) {
        ImageSaveTask st = new ImageSaveTask(this, bitmap);
        Thread t = new Thread(st);
        t.start();
    }

}
