/*
 * Plain error codes that carry no message; callers compare them by identity.
 */
package cn.net.dalralor.adsdk.ad;

/**
 * Errors the SDK reports to its listeners and to the per-source load callbacks.
 */
public enum AdError {
    ERROR_NOAD,
    ERROR_LOAD_ERR,
    ERROR_RENDER_ERR,
    ERROR_VIDEO_ERR,
    ERROR_VIDEO_RENDER_ERR,
    ERROR_NOACTIVITY,
    ERROR_SOURCE_UNSUPPORT,
    ERROR_TIMEOUT,
    ERROR_INIT_ERR,
    ERROR_AD_EXPIRED
}
