/*
 * Two callbacks that end one AdLoader request: onFetched with the converted list, or onError with
 * a numeric code and a message.
 */
package cn.net.dalralor.mobius;

import cn.net.dalralor.mobius.ad.AdItem;

import java.util.List;

/**
 * Result of one AdLoader request, delivered on the main thread.
 */
public interface AdLoadListener {

    /**
     * The converted ads; null when the reply held no usable ad.
     */
    void onFetched(List<AdItem> ads);

    void onError(int code, String msg);
}
