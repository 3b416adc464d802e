/*
 * Holds fixed build values for the ad module: its version pair, the API base address and fetch
 * path, and on/off flags. AdSdk returns VERSION_CODE and VERSION_NAME as the module version.
 */
package cn.net.dalralor.mobius.ad;

public final class AdConfig {
    public static final String APPLICATION_ID = "cn.net.dalralor.mobius.ad";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 10003;
    public static final String VERSION_NAME = "1.0.3";
    public static final String BASE_URL = "https://api.ad.example";
    public static final String FETCH_PATH = "/api/v1/advert/fetch";
    public static final boolean DEBUG = false;
    public static final String MODULE = "ad";
    public static final String PLATFORM = "android";
    public static final Boolean ENABLED = false;
}
