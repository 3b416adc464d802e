/*
 * Tests the web tab of MainActivity through the WebView shadow: the start page, how the
 * WebViewClient routes tapped links, the progress bar driven by the WebChromeClient, the
 * open-browser button on player pages, JS alerts, and reloading when the fragment's view is
 * rebuilt. openWebTab selects the third bottom tab and idles the looper before reading the WebView
 * and its client. follow mimics a tap by asking shouldOverrideUrlLoading first and loading only
 * when it declines. page writes HTML to a temporary file and returns its file URL.
 */
package com.callenia.mguitar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/** W1: the web tab. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity main;
    private WebView web;
    private WebViewClient client;

    @Before
    public void openWebTab() {
        StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.am_bottom_r3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        web = main.findViewById(R.id.frg0_webview);
        client = shadowOf(web).getWebViewClient();
    }

    /** A link tapped in the page, handled as the WebView would: loaded here unless the client takes it. */
    private boolean follow(String url) {
        // A true answer means the client handled the link itself, for example by starting another
        // activity, so nothing loads here and false is returned.
        if (client.shouldOverrideUrlLoading(web, url)) {
            return false;
        }
        web.loadUrl(url);
        return true;
    }

    private String page(String name, String html) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), html.getBytes(StandardCharsets.UTF_8));
        return "file://" + f.getAbsolutePath();
    }

    @Test
    public void webTabLoadsRoutesShopLinksShowsAlertsAndProgress() throws Exception {
        // The tab loads its start page as soon as it is shown.
        assertEquals("https://www.feifanjita.net/public/", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = main.findViewById(R.id.main_frg0_progress);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        // shop links leave the app for the shop's page
        assertFalse(follow("https://h5.m.taobao.com/awp/core/detail.htm?id=12761483669"));
        // The id 12761483669 from the item link's query reappears in the rewritten item page, and
        // the number 1000004123 from the store link's path becomes the shopId parameter. Both
        // leave the app through ACTION_VIEW.
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://a.m.taobao.com/i12761483669.htm", shop.getDataString());
        assertFalse(follow("https://mall.jd.com/index-1000004123.html"));
        assertEquals("http://shop.m.jd.com/?shopId=1000004123", shadowOf(main).getNextStartedActivity().getDataString());

        // any other link loads here, with the progress bar until the page is finished
        String tab = page("tab.html", "<html><script src=\"alphaTab.alphaSynth.js\"></script></html>");
        // The local file is not taken by the client, so the progress bar shows at once and then
        // follows onProgressChanged, here to 40.
        assertTrue(follow(tab));
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());

        // a player page gets the open-browser button, which opens the page outside the app
        View openBrowser = main.findViewById(R.id.main_frg0_open_browser);
        // onPageFinished hides the progress bar at once, but the open-browser button is waited for
        // up to 5000 ms. The tab page differs from the plain one by its alphaTab.alphaSynth.js
        // script tag.
        client.onPageFinished(web, tab);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(Host.until(() -> openBrowser.getVisibility() == View.VISIBLE, 5000));
        openBrowser.performClick();
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        // The button hands the current page's URL, here the temporary file URL, to an outside
        // viewer.
        assertEquals(tab, outside.getDataString());

        // a plain page hides it again
        String plain = page("plain.html", "<html><body>plain</body></html>");
        follow(plain);
        client.onPageFinished(web, plain);
        assertTrue(Host.until(() -> openBrowser.getVisibility() == View.GONE, 5000));

        // a JS alert shows as a dialog and lets the script go on
        boolean[] confirmed = {false};
        // The listener sets the flag once the result is settled. The flag is true right after
        // onJsAlert returns, so the script is released without the dialog being dismissed.
        JsResult result = new JsResult(r -> confirmed[0] = true);
        assertTrue(chrome.onJsAlert(web, plain, "Tuned!", result));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Tuned!", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(confirmed[0]);
    }

    @Test
    public void anInstalledShopAppOpensTheItemByItsIdAlone() {
        // With the shop app's package installed, the item opens through that app's own scheme;
        // only the id from the query survives, and the extra spm parameter is dropped.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(main.getPackageManager()).installPackage(taobao);

        assertFalse(follow("https://detail.tmall.com/item.htm?id=544734587939&spm=a1z10.1-b"));
        assertEquals("taobao://item.taobao.com/item.htm?id=544734587939", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTabBuildsItsViewAgainWithoutBeingDestroyed() {
        FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment is found under the tag FragmentPagerAdapter gives its pages,
        // android:switcher: followed by the pager id and the position, with 2 being the web tab.
        Fragment tab = fragments.findFragmentByTag("android:switcher:" + R.id.am_viewpager + ":2");
        // Detach and attach tear down and rebuild only the fragment's view, each applied at once
        // by commitNow. The new WebView must load the start page again.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        assertEquals("https://www.feifanjita.net/public/",
                shadowOf((WebView) main.findViewById(R.id.frg0_webview)).getLastLoadedUrl());
    }
}
