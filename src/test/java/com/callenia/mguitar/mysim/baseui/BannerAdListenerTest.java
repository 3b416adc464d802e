/*
 * Builds a BannerAdListener for a MeFragment that was never added to an activity and passes it an
 * ERROR_NOAD error, which must not throw.
 */
package com.callenia.mguitar.mysim.baseui;

import cn.net.dalralor.adsdk.ad.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AD: a banner's error that comes after its tab has left the activity is dropped, not thrown. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdListenerTest {

    @Test
    public void anErrorAfterTheTabLeftItsActivityThrowsNothing() {
        new BannerAdListener(new MeFragment(), false).onAdError(AdError.ERROR_NOAD);
    }
}
