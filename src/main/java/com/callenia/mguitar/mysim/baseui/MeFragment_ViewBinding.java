/*
 * Connects MeFragment to its inflated layout by hand. The constructor stores the ad container in
 * the fragment and attaches one debouncing listener per row, each forwarding to handleButtonClick.
 * It keeps the eight row views in its own fields so that unbind can later remove those listeners
 * and release every reference. After unbind the fragment's adContainer is null.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

/**
 * Binds MeFragment's ad container and eight clickable rows. Each row gets its own listener
 * instance.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value doubles as the already-unbound flag.
     */
    private MeFragment fragment;
    /**
     * Each row field is set in the constructor and read once in unbind.
     */
    private View likeGtpView;
    private View tunerView;
    private View metroView;
    private View shareView;
    private View localGtpView;
    private View versionView;
    private View privacyView;
    private View clearCacheView;

    /**
     * Every lookup is required. A missing id throws while binding.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment fragment, View view) {
        this.fragment = fragment;
        // The lookup also checks the type, so the ad_container view has to be a FrameLayout.
        fragment.adContainer = Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
        // The row views are not assigned into fragment fields. They are kept here only so unbind
        // can detach their listeners.
        View button = Utils.findRequiredView(view, R.id.frg3_like_gtp, "method 'handleButtonClick'");
        this.likeGtpView = button;
        button.setOnClickListener(new LikeGtpRowClickListener(this, fragment));

        // The quoted text in each lookup only labels the exception thrown when the id is missing
        // from the layout.
        View button2 = Utils.findRequiredView(view, R.id.frg3_tuner, "method 'handleButtonClick'");
        this.tunerView = button2;
        button2.setOnClickListener(new TunerRowClickListener(this, fragment));

        // All eight rows share one handler, so the listener class chosen for a row changes nothing
        // about which case runs; the view id decides.
        View button3 = Utils.findRequiredView(view, R.id.frg3_metro, "method 'handleButtonClick'");
        this.metroView = button3;
        button3.setOnClickListener(new MetroRowClickListener(this, fragment));

        View button4 = Utils.findRequiredView(view, R.id.frg3_share, "method 'handleButtonClick'");
        this.shareView = button4;
        button4.setOnClickListener(new ShareRowClickListener(this, fragment));

        View button5 = Utils.findRequiredView(view, R.id.frg3_local_gtp, "method 'handleButtonClick'");
        this.localGtpView = button5;
        button5.setOnClickListener(new LocalGtpRowClickListener(this, fragment));

        View button6 = Utils.findRequiredView(view, R.id.frg3_version_number, "method 'handleButtonClick'");
        this.versionView = button6;
        button6.setOnClickListener(new VersionRowClickListener(this, fragment));

        View button7 = Utils.findRequiredView(view, R.id.frg3_privacy, "method 'handleButtonClick'");
        this.privacyView = button7;
        button7.setOnClickListener(new PrivacyRowClickListener(this, fragment));

        View button8 = Utils.findRequiredView(view, R.id.frg3_clear_cache, "method 'handleButtonClick'");
        this.clearCacheView = button8;
        // A missing id throws partway through, so rows bound before it already carry listeners.
        button8.setOnClickListener(new ClearCacheRowClickListener(this, fragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because this.fragment is already null.
        MeFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other fields, so the guard above fires on any later call.
        this.fragment = null;
        // From here on, the fragment must not use adContainer until it is bound again.
        fragment.adContainer = null;
        // Each listener is detached before its view is dropped, so the views stop keeping this
        // binding and the fragment reachable.
        this.likeGtpView.setOnClickListener(null);
        this.likeGtpView = null;

        this.tunerView.setOnClickListener(null);
        this.tunerView = null;

        this.metroView.setOnClickListener(null);
        this.metroView = null;

        this.shareView.setOnClickListener(null);
        this.shareView = null;

        this.localGtpView.setOnClickListener(null);
        this.localGtpView = null;

        this.versionView.setOnClickListener(null);
        this.versionView = null;

        this.privacyView.setOnClickListener(null);
        this.privacyView = null;

        this.clearCacheView.setOnClickListener(null);
        this.clearCacheView = null;
    }
}
