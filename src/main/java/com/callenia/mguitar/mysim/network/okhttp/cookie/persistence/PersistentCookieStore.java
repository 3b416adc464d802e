/*
 * Stores OkHttp cookies in SharedPreferences, with one string entry per cookie, keyed by cookieKey
 * and holding that cookie's SerializableCookie encoding. addAll and removeAll put all their edits
 * on one editor and commit once, and getCookies decodes every stored entry back into a list.
 */
package com.callenia.mguitar.mysim.network.okhttp.cookie.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 持久化存储
 */
@SuppressLint("CommitPrefEdits")
public class PersistentCookieStore implements CookiePersistence {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public PersistentCookieStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }


    /**
     * 添加所有cookie到SharedPreferences中
     * @param cookies Collection<Cookie>
     */
    @Override
    public void addAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // A cookie whose scheme, domain, path and name match a stored one gets the same key,
            // so its new encoding replaces the old entry instead of adding a second one.
            editor.putString(cookieKey(cookie), new SerializableCookie().encode(cookie));
        }
        editor.commit();
    }

    /**
     * 得到所有的缓存的cookie
     * @return List<Cookie>
     */
    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>(prefs.getAll().size());
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every stored value is cast to String, so the preferences given to the constructor
            // must hold only entries written by addAll.
            String serializedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(serializedCookie);
            // Entries that decode to null are skipped, so the returned list can be shorter than
            // the number of stored entries.
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }


    /**
     * 移除缓存中所有的cookie
     */
    @Override
    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * 移除缓存中单个引用的cookie
     * @param cookies Collection<Cookie>
     */
    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // Removal matches by key only, so a stored cookie with the same scheme, domain, path
            // and name is deleted even if its value differs.
            editor.remove(cookieKey(cookie));
        }
        editor.commit();
    }

    /**
     * URL+cookie name
     * @param cookie Cookie
     * @return String
     */
    private static String cookieKey(Cookie cookie) {
        // The scheme comes from the secure flag, so a secure and a non-secure cookie with
        // otherwise equal fields get different keys and are stored separately.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
