/*
 * Base fragment that reads two optional string arguments, inflates a base layout, and gives
 * subclasses a progress overlay and a banner ad sized to the screen width. newInstance stores the
 * arguments under the same keys that onCreate reads back. The ad container is supplied by a
 * subclass through setAdContainer and kept in adContainer.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

public class BaseFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected FrameLayout adContainer;
    KProgressHUD progressHud;

    private String param1;
    private String param2;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly instead of through newInstance;
        // both params then stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_base, viewGroup, false);
    }

    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment frg = new BaseFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        frg.setArguments(args);
        return frg;
    }

    protected void setAdContainer(FrameLayout container) {
        this.adContainer = container;
    }

    public void showProgress(boolean show, String text) {
        // The dialog work is posted to the UI thread, so this may be called from a background
        // thread, but getActivity() must be non-null, meaning the fragment is still attached.
        getActivity().runOnUiThread(new ProgressDialogTask(this, show, text));
    }

    protected void showBannerAd(String posId, boolean forceRefresh) {
        BannerAdListener baseListener = new BannerAdListener(this, forceRefresh);

        // The ad is sized from getScreenWidth with 0.0F as the other dimension; forceRefresh
        // reaches only the listener.
        cn.net.dalralor.adsdk.ad.NxDrawAd ad = new cn.net.dalralor.adsdk.ad.NxDrawAd(getActivity(), posId, baseListener, getScreenWidth(), 0.0F);
        ad.load(1);
    }

    protected float getScreenWidth() {
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // getSize fills in the display size in pixels, so a 1080-pixel-wide screen gives 1080.0F.
        return (float) size.x;
    }
}
