package com.callenia.mguitar.mysim.network.okhttp.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie Persist接口
 */

public interface CookiePersistence {
    /**
     * 持久化所有cookie
     * @param cookies Collection<Cookie>
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * 获取所有的Cookie
     * @return List<Cookie>
     */
    List<Cookie> getCookies();

    /**
     * 删除指定的Cookie
     * @param cookies Collection<Cookie>
     */
    void removeAll(Collection<Cookie> cookies);

    /**
     * 清理所有的Cookie
     */
    void clear();
}
