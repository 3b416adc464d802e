/*
 * Maps each server creative to a public AdItem field by field. Every item gets the same request
 * id, so the app can later pass reqId and item id back to the NxAdSdk tracking calls that look the
 * ad up in AdRegistry.
 */
package cn.net.dalralor.mobius;

import android.support.annotation.Nullable;

import cn.net.dalralor.mobius.ad.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts server creatives into AdItem objects, stamping each with the request id (reqId).
 */
public class AdModelConverter {
    @Nullable
    public static List<AdItem> convert(String reqId, List<AdCreative> adList) {
        try {
            // Null or empty input gives null, not an empty list, and that null reaches
            // onFetched.
            if (adList == null || adList.size() == 0) {
                return null;
            }
            // Sized to the input; the output keeps input order, one item per creative.
            List<AdItem> result = new ArrayList<>(adList.size());
            for (AdCreative creative : adList) {
                AdItem item = new AdItem();
                item.setReqId(reqId);
                item.setId(creative.getId());
                item.setAppName(creative.getAppName());
                item.setCreativeType(creative.getCreativeType());
                item.setDesc(creative.getDesc());
                item.setDownloadUrl(creative.getDownloadUrl());
                item.setIconUrls(creative.getIcons());
                item.setImageUrls(creative.getImages());
                item.setInteractionType(creative.getInteractionType());
                item.setSource(creative.getSource());
                item.setPackageName(creative.getPackageName());
                item.setTitle(creative.getTitle());
                item.setClickUrl(creative.getClickAdUrl());
                item.setDeeplink(creative.getDeeplink());
                result.add(item);
            }
            return result;
        } catch (Throwable e) {
            // Any exception, such as one from a null element in adList, is logged, and the whole
            // result becomes null rather than a partial list.
            Logger.error("NxAd", "NxAd covert failed", e);
        }
        return null;
    }
}
