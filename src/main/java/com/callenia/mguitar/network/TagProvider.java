/*
 * Returns "bo" followed by a device suffix; buildSignedRequest includes it.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.utils.DeviceUtils;

/**
 * 标签处理类
 */

public class TagProvider {

    public static String getTag(){
        return "bo" + DeviceUtils.getTagSuffix();
    }


}
