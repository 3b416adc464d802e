/*
 * Builds a tab of the main screen. onCreateView inflates fragment_3, lets butterknife bind the ad
 * container and click rows, fills the version label and requests a banner through BaseGtpFragment.
 * All row taps arrive at handleButtonClick, either through the @OnClick annotation or through the
 * row listeners that MeFragment_ViewBinding creates. Each id opens an activity, the clear-cache
 * dialog or the share panel. newInstance stores two strings in the arguments bundle, and onCreate
 * copies them back into fields.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarChooseActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroActivity;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;
import com.callenia.mguitar.mysim.simpletuner.GuitarTunerActivity;
import com.callenia.mguitar.utils.AppUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends BaseGtpFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled by MeFragment_ViewBinding during ButterKnife.bind and nulled by its unbind, so it is
     * valid only between those calls.
     */
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    /**
     * Copied from the arguments in onCreate, and not read elsewhere in this class.
     */
    private String firstParam;
    private String secondParam;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        // Values go through setArguments, so they survive the framework recreating the fragment
        // with its no-argument constructor.
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void showClearCacheDialog() {
        // The clear-cache dialog gets a ClearCacheListener bound to this fragment.
        CacheDialogs.showClearCacheDialog(getActivity(), new ClearCacheListener(this));
    }

    public void onShare() {
        // Shares the app's own site under the app's name, through the same panel as the web tab.
        String appName = AppUtils.getAppName(getActivity());
        ((MainActivity) getActivity()).shareWebPage(WebFragment.SITE_URL, appName, appName);
    }

    /**
     * One handler serves all eight rows, and the switch picks the action by view id.
     */
    @OnClick({R.id.frg3_like_gtp, R.id.frg3_local_gtp, R.id.frg3_share, R.id.frg3_clear_cache,R.id.frg3_privacy,R.id.frg3_metro,R.id.frg3_tuner,
            R.id.frg3_version_number
    })
    public void handleButtonClick(View v) {
        // Ids come from the generated R class. An id outside the listed cases matches nothing and
        // the tap does nothing.
        switch (v.getId()) {
            case R.id.frg3_like_gtp: {
                Intent intent = new Intent(getActivity(), FavoriteActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.frg3_local_gtp: {
                startActivity(new Intent(getActivity(), GuitarChooseActivity.class));
                break;
            }

            case R.id.frg3_clear_cache: {
                showClearCacheDialog();
                break;
            }

            case R.id.frg3_share: {
                onShare();
                break;
            }

            case R.id.frg3_privacy: {
                Intent _intent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(_intent);
                break;
            }

            case R.id.frg3_metro: {
                Intent _intent = new Intent(getActivity(), MetroActivity.class);
                startActivity(_intent);
                break;
            }

            case R.id.frg3_tuner: {
                Intent _intent = new Intent(getActivity(), GuitarTunerActivity.class);
                startActivity(_intent);
                break;
            }

            // Clicks on the version row are accepted but start nothing.
            case R.id.frg3_version_number:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so the base fragment is set up before the arguments are read.
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance. Both fields then
        // stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; true would add it twice.
        View v = inflater.inflate(R.layout.fragment_3, container, false);

        // Binding must come before setAdContainer below, since adContainer is null until the
        // binding fills it.
        ButterKnife.bind(this, v);

        // The version label is not a bound field, so it is looked up directly in the inflated
        // view.
        final TextView version = (TextView) v.findViewById(R.id.frg3_version_tv);
        // The label shows whatever AppUtils.getVersionName returns for the host activity.
        version.setText(AppUtils.getVersionName(getActivity()));

        // The ad container is handed to the base class before a banner is requested.
        setAdContainer(adContainer);
        showBannerAd("YOUR_BANNER_AD_ID_2", false);

        // This is the view butterknife bound, so the bound fields point into the layout the
        // fragment actually shows.
        return v;
    }


}
