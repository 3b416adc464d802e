/*
 * Cookie jar that OkHttp calls for every response and request, layering an in-memory list over a
 * persistence store. Construction copies the persisted cookies into memory. Responses add their
 * cookies to memory, and the persistent ones also to the store. Requests read from memory and
 * prune expired cookies from both stores as they go; both callbacks are synchronized on the cache.
 */
package com.callenia.mguitar.cookie.cache;

import com.callenia.mguitar.cookie.cache.storage.MemoryCookieStorage;
import com.callenia.mguitar.mysim.network.okhttp.cookie.persistence.CookiePersistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar: cookies live in the memory storage, and the persistent ones are also written
 * to the persistence, from which the storage is filled when the cache is created.
 */
public class PersistentCookieCache implements CookieJar {

    private final MemoryCookieStorage storage;
    private final CookiePersistence persistence;

    public PersistentCookieCache(MemoryCookieStorage storage, CookiePersistence persistence) {
        this.storage = storage;
        this.persistence = persistence;
        // Fills memory before any request can run, so persisted cookies are sent from the first
        // request on.
        this.storage.addAll(persistence.getCookies());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Every cookie goes to memory, session cookies too; addAll there replaces a held cookie
        // with the same identity.
        storage.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistence.addAll(persistent);
    }

    /**
     * Expired cookies are dropped from both stores; the others that match the URL are returned.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = storage.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // The test is strictly less than now, so a cookie expiring at this exact millisecond
            // is still sent.
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                // Removing through the storage's own iterator drops the cookie from memory during
                // the loop without a concurrent modification error.
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        // The store is given every expired cookie, including session cookies it never held.
        persistence.removeAll(expired);
        return matching;
    }
}
