/*
 * Two-step ad contract: load fetches an ad, and show displays what was loaded.
 */
package cn.net.dalralor.adsdk.ad.callback;

public interface AdDisplayable {
    void load();
    void show();
}
