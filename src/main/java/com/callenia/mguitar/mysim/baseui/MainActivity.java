/*
 * Runs the app's main screen: a four-page pager with a matching bottom tab bar, a five-button boom
 * menu, a top bar whose title follows the selected tab, and a back handler that needs two presses
 * to exit. onCreate binds views, registers for EventBus events, builds the pager and menu,
 * requests QR-code data when the user is not authorized, and shows the alert and agreement dialogs
 * until their stored flags are true. Tab clicks go through updateTabSelection. A received
 * QrCodeEvent is kept for isQrCodeValid, and a PrivacyDeniedEvent closes the activity.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.ads.event.PrivacyDeniedEvent;
import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient.NameValue;
import com.callenia.mguitar.mysim.baseui.metro.MetroService;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;
import com.callenia.mguitar.mysim.myviews.MyViewPager;
import com.callenia.mguitar.utils.StartupTasks;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * These fragment fields are filled lazily by HomePagerAdapter.getItem and stay null until the
     * pager asks for that position, so code that uses them, such as onBackPressed, must allow for
     * null.
     */
    private HomeFragment homeFragment;

    private SearchFragment searchFragment;

    private WebFragment webFragment;

    private MeFragment meFragment;

    @BindView(R.id.am_bottom_img1)
    ImageView imageButton1;
    @BindView(R.id.am_bottom_img2)
    ImageView imageButton2;
    @BindView(R.id.am_bottom_img3)
    ImageView imageButton3;
    @BindView(R.id.am_bottom_img4)
    ImageView imageButton4;
    @BindView(R.id.am_bottom_tv1)
    TextView am_bottom_tv1;
    @BindView(R.id.am_bottom_tv2)
    TextView am_bottom_tv2;
    @BindView(R.id.am_bottom_tv3)
    TextView am_bottom_tv3;
    @BindView(R.id.am_bottom_tv4)
    TextView am_bottom_tv4;

    @BindView(R.id.am_viewpager)
    MyViewPager mViewPager;

    @BindView(R.id.am_bottom_bmb)
    BoomMenuButton am_bottom_bmb;

    /**
     * Bundle key under which backPressedOnce is carried through instance-state save and restore.
     */
    private String doubleClickedKey = "DOUBLE_CLICKED";

    /**
     * Set by the first back press and handed to ResetFlagRunnable two seconds later. A second
     * press while it is still true goes to the default back handling.
     */
    boolean backPressedOnce = false;

    /**
     * Runs DeleteFileRunnable on a new plain thread, off the caller's thread, and keeps no
     * reference to that thread.
     */
    private void startWorkerThread() {
        Thread fileTask = new Thread(new DeleteFileRunnable(this));
        fileTask.start();
    }

    /**
     * The five addBuilder calls match the five-piece DOT_5_3 and SC_5_3 layouts set above. The
     * order of the calls fixes each button's index as reported to the BoomMenuListener.
     */
    private void setupBoomMenu() {
        am_bottom_bmb.setButtonEnum(ButtonEnum.TextInsideCircle);
        am_bottom_bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_3);
        am_bottom_bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
        am_bottom_bmb.addBuilder(new TextInsideCircleButton.Builder().normalImageRes(R.drawable.boom_butterfly).normalTextRes(R.string.act_main_query_chord));
        am_bottom_bmb.addBuilder(new TextInsideCircleButton.Builder().normalImageRes(R.drawable.boom_butterfly).normalTextRes(R.string.frg3_metro));
        am_bottom_bmb.addBuilder(new TextInsideCircleButton.Builder().normalImageRes(R.drawable.boom_butterfly).normalTextRes(R.string.act_main_often_chords));
        am_bottom_bmb.addBuilder(new TextInsideCircleButton.Builder().normalImageRes(R.drawable.boom_butterfly).normalTextRes(R.string.frg3_tuner));
        am_bottom_bmb.addBuilder(new TextInsideCircleButton.Builder().normalImageRes(R.drawable.boom_butterfly).normalTextRes(R.string.frg3_local_gtp));

        am_bottom_bmb.setOnBoomListener(new BoomMenuListener(this));
    }

    /**
     * The dialog's outcome goes to PrivacyCallback, which holds this activity.
     */
    private void showAgreementDialog() {
        CacheDialogs.showAgreementDialog(this, new PrivacyCallback(this));
    }

    /**
     * The most recent QrCodeEvent delivered to showEQrCodeInfo. It is null until the first one
     * arrives.
     */
    private QrCodeEvent qrCodeInfo;

    public QrCodeEvent getQrCodeInfo() {
        return qrCodeInfo;
    }

    /**
     * Returns true only when the user is not authorized and a QrCodeEvent has arrived whose
     * isOpen() is true. An authorized user, or no event yet, gives false.
     */
    public boolean isQrCodeValid() {
        boolean authorized=Prefs.isAuthorized(this);
        if(!authorized&&qrCodeInfo != null)
        return qrCodeInfo.isOpen();
        return false;
    }

    /**
     * Sends a GET with an empty parameter array through PacketSender. This method neither waits
     * for nor reads the reply.
     */
    public void requestQrCode() {
        NameValue[] params = new NameValue[0];
        PacketSender.sendGet(this, new ParamPacket("https://app.example/public/get_mbrowser_qrcode", params, 144));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        try {
            // Lets the web page consume the back press first and stops if it reports handled. Any
            // exception, including a still-null webFragment, is swallowed so the exit logic below
            // still runs.
            boolean handled = webFragment.handleBackPress();
            if(handled)
                return;
        } catch (Exception e) {}

        // The first press arms the flag, shows the press-again hint and posts ResetFlagRunnable to
        // run after 2000 ms on this thread's Looper. A press while the flag is set falls through
        // to super.
        if (backPressedOnce == false) {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.com_prees_exit), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the bound views in this
        // layout. The EventBus registration here is undone in onDestroy.
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setTopBarTitle(getString(R.string.act_main_b1));
        setTopBarState(false, false);
        refreshTopBar();
        setupBoomMenu();

        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count of 4, so all four fragments are created up
        // front and kept rather than rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setCurrentItem(0);
        mViewPager.setPagingEnabled(true);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The page listener is added after setCurrentItem(0), so the first highlight and title are
        // set here explicitly.
        updateTabSelection(0);

        // QR-code data is fetched only for unauthorized users, matching isQrCodeValid, which
        // ignores it once the user is authorized.
        if (!Prefs.isAuthorized(this)) requestQrCode();

        // Each dialog reappears on every launch while its flag under KEY_OTHER_INFO is false,
        // which is also the default when the flag was never stored. Both can show in the same
        // launch.
        if (!Prefs.getBoolean2(this, "KEY_OTHER_INFO", "VALUE_ALERT_OK", false)) {
            CacheDialogs.showAlertDialog(this, new MainAlertCallback(this));
        }

        if (!Prefs.getBoolean2(this, "KEY_OTHER_INFO", "VALUE_AGREE", false)) {
            showAgreementDialog();
        }

        // Startup tasks run last, after the views, pager, menu and dialogs are in place.
        StartupTasks.run(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the registration in onCreate so no further events reach a
        // destroyed activity. MetroService is stopped together with this screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, MetroService.class));
    }

    /**
     * Each bottom container maps to the pager position of the same index in HomePagerAdapter.
     * Setting the page and the highlight together keeps them in step, and unknown ids are ignored.
     */
    @OnClick({R.id.am_bottom_r1, R.id.am_bottom_r2, R.id.am_bottom_r3, R.id.am_bottom_r4})
    public void onImgBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.am_bottom_r1:
                mViewPager.setCurrentItem(0);
                updateTabSelection(0);
                break;
            case R.id.am_bottom_r2:
                mViewPager.setCurrentItem(1);
                updateTabSelection(1);
                break;
            case R.id.am_bottom_r3:
                mViewPager.setCurrentItem(2);
                updateTabSelection(2);
                break;
            case R.id.am_bottom_r4:
                mViewPager.setCurrentItem(3);
                updateTabSelection(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores a pending first back press. The platform calls this only with a non-null
        // bundle.
        backPressedOnce = savedInstanceState.getBoolean(doubleClickedKey);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(doubleClickedKey, backPressedOnce);
    }

    /**
     * Stores the event for getQrCodeInfo and isQrCodeValid. A later event replaces an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEQrCodeInfo(QrCodeEvent info) {
        qrCodeInfo = info;
        Prefs.isAuthorized(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEUserDeny(PrivacyDeniedEvent event) {
        finish();
    }

    /**
     * Selects exactly one of the four tab images, colors its label m_btm_nvg and the others
     * m_btm_text_normal2, and sets the matching act_main_b title. Values outside 0..3 change
     * nothing. For example, 2 selects imageButton3 and sets the act_main_b3 title.
     */
    final void updateTabSelection(int tabType) {
        switch (tabType) {
            case 0:
                imageButton1.setSelected(true);
                imageButton2.setSelected(false);
                imageButton3.setSelected(false);
                imageButton4.setSelected(false);

                am_bottom_tv1.setTextColor(getResources().getColor(R.color.m_btm_nvg));
                am_bottom_tv2.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv3.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv4.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                setTopBarTitle(getString(R.string.act_main_b1));

                break;
            case 1:
                imageButton1.setSelected(false);
                imageButton2.setSelected(true);
                imageButton3.setSelected(false);
                imageButton4.setSelected(false);

                am_bottom_tv1.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv2.setTextColor(getResources().getColor(R.color.m_btm_nvg));
                am_bottom_tv3.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv4.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                setTopBarTitle(getString(R.string.act_main_b2));

                break;
            case 2:
                imageButton1.setSelected(false);
                imageButton2.setSelected(false);
                imageButton3.setSelected(true);
                imageButton4.setSelected(false);

                am_bottom_tv1.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv2.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv3.setTextColor(getResources().getColor(R.color.m_btm_nvg));
                am_bottom_tv4.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                setTopBarTitle(getString(R.string.act_main_b3));

                break;
            case 3:
                imageButton1.setSelected(false);
                imageButton2.setSelected(false);
                imageButton3.setSelected(false);
                imageButton4.setSelected(true);

                am_bottom_tv1.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv2.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv3.setTextColor(getResources().getColor(R.color.m_btm_text_normal2));
                am_bottom_tv4.setTextColor(getResources().getColor(R.color.m_btm_nvg));
                setTopBarTitle(getString(R.string.act_main_b4));

                break;
            default:
                break;
        }
    }

    /**
     * Builds a web share card with the launcher icon as thumbnail and opens the share panel for
     * the six listed platforms. Any exception while building or opening is swallowed, so a failure
     * shows nothing to the user.
     */
    public void shareWebPage(String url,String title,String description) {
        try {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            UMImage umImage = new UMImage(this, com.callenia.mguitar.R.mipmap.ic_launcher);
            web.setThumb(umImage);  //缩略图
            web.setDescription(description);//描述

            new ShareAction(this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .open();
        } catch (Exception e) {
        }
    }

    /**
     * Always reports four pages, and the position order here must match the tab indexes used by
     * onImgBtnClicked and updateTabSelection.
     */
    private final class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        /**
         * Each fragment is created once and stored in the activity's fields. FragmentPagerAdapter
         * calls this only when no fragment for that position is already attached, so after a state
         * restore the fields can stay null. Other positions return null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (homeFragment == null)
                        homeFragment = new HomeFragment();
                    fragment = homeFragment;
                    break;
                case 1:
                    if (searchFragment == null)
                        searchFragment = new SearchFragment();
                    fragment = searchFragment;
                    break;
                case 2:
                    if (webFragment == null)
                        webFragment = new WebFragment();
                    fragment = webFragment;
                    break;
                case 3:
                    if (meFragment == null)
                        meFragment = new MeFragment();
                    fragment = meFragment;
                    break;
                default:
                    break;
            }

            return fragment;
        }
    }
}
