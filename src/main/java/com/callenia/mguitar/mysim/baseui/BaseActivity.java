/*
 * Base for the app's activities. onCreate sets a shared layout and, when the theme provides a
 * support action bar, replaces the bar's contents with an inflated TopNvgBar2 stretched edge to
 * edge and wired to an ActivityTopBarListener. The title, icon, state and refresh methods later
 * forward to that bar, and they do nothing when no action bar exists. The class also reports pause
 * and resume to the analytics agent, asks for audio and storage permissions, and loads a banner ad
 * as wide as the screen. onCreate must run before any top-bar method, because both actionBar and
 * topBar are assigned only there.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.TopNvgBar2;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity that puts a TopNvgBar2 into the action bar and hosts banner ads and analytics
 * hooks.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    /**
     * Stored for subclasses through setAdContainer; nothing in this class reads it.
     */
    protected FrameLayout adContainer;
    /**
     * Null when the theme supplies no support action bar. Every top-bar method checks this field
     * rather than topBar.
     */
    private ActionBar actionBar;
    private TopNvgBar2 topBar;

    /**
     * Does nothing when the theme supplies no support action bar.
     */
    public void setActionBarVisible(boolean visible) {
        if (this.actionBar == null) {
            return;
        }

        if (visible) {
            this.actionBar.show();
        } else {
            this.actionBar.hide();
        }
    }

    /**
     * requestCode is handed to requestPermissions unchanged, so the result callback can tell this
     * request apart from others.
     */
    public void requestAudioPermission(int requestCode) {
        // Runtime permission checks exist only from API 23, so nothing is requested below that.
        // Storage is asked for together with audio, but only a missing audio grant triggers the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale is true after the user has denied a
                // permission before, so the toast explains the request before the system dialog
                // appears again.
                if (shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") || shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Toast.makeText(this, getString(R.string.com_req_audio_permission), Toast.LENGTH_SHORT).show();
                }
                // Both permissions are asked for in one system dialog, even when only audio was
                // missing.
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            }
        }
    }

    /**
     * topBar is only attached when an action bar exists, so every top bar setter returns early
     * without one.
     */
    public void refreshTopBar() {
        if (this.actionBar == null) return;
        topBar.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        this.setContentView(R.layout.activity_base1);

        // Assigned before the top bar is built; the null checks throughout the class depend on
        // this value.
        this.actionBar = this.getSupportActionBar();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the ActionBar LayoutParams below make it fill the bar.
        topBar = (TopNvgBar2) inflater.inflate(R.layout.top_nvg_bar2, null);
        final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Without an action bar, topBar stays inflated but unattached and gets no click listener.
        if (actionBar == null) return;

        actionBar.setCustomView(topBar, layoutParams);
        // The custom view is shown only while custom display is enabled. Home and title are hidden
        // so that topBar alone fills the bar.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view's parent is cast to Toolbar. Its content insets and padding are cleared
        // so the bar spans edge to edge.
        Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0, 0);
        parent.setPadding(0, 0, 0, 0);
        // Clicks on the bar go to a listener that holds this activity.
        topBar.setMyOnClickListener(new ActivityTopBarListener(this));
    }

    /**
     * Empty hooks that subclasses override; nothing happens here.
     */
    public void onSearchClick() {

    }

    public void onMenuClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics exceptions are swallowed so they never break the lifecycle call.
        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resume is reported to the analytics agent, paired with onPause, with its exceptions
            // swallowed the same way.
            MobclickAgent.onResume(this);
        } catch (Exception e) {
        }
    }

    protected void setAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    public void setSettingIcon(int iconRes) {
        if (actionBar == null) return;
        // Forwards the icon resource to topBar; without an action bar the call is dropped.
        topBar.setSettingImgViewRes(iconRes);
    }

    public void setTopBarTitle(String title) {
        if (actionBar == null) return;
        topBar.setTitle(title);
    }

    public void setTopBarState(boolean isMain, boolean hasShadow) {
        if (actionBar == null) return;
        topBar.setState(isMain, hasShadow);
    }

    protected void showBannerAd(String posId, boolean forceRefresh) {
        // forceRefresh is only passed on to AdLoadListener; this method itself does not read it.
        AdLoadListener adLoadListener = new AdLoadListener(this, forceRefresh);

        // The banner width is the full display width in pixels.
        cn.net.dalralor.adsdk.ad.NxDrawAd ad = new cn.net.dalralor.adsdk.ad.NxDrawAd(this, posId, adLoadListener, getScreenWidth(), 0.0F);
        ad.load(1);
    }

    protected float getScreenWidth() {
        Point size = new Point();
        // getSize fills the point with the display size in pixels for the current orientation, so
        // the banner width differs between portrait and landscape.
        getWindowManager().getDefaultDisplay().getSize(size);
        return (float) size.x;
    }
}
