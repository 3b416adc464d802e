/*
 * In-memory cookie list that replaces matching cookies on add and offers an iterator that edits
 * the list directly; add and clear are synchronized on the storage.
 */
package com.callenia.mguitar.cookie.cache.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookies held in memory for the running process. A cookie replaces an earlier one with the same
 * name, domain, path, secure and host-only flags.
 */
public class MemoryCookieStorage implements Iterable<Cookie> {

    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Each new cookie scans the whole list, so a later cookie in the same batch also
            // replaces an earlier one with the same identity.
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                if (sameIdentity(it.next(), cookie)) {
                    it.remove();
                }
            }
            // Appended at the end, so a replaced cookie moves to the back of the iteration order.
            cookies.add(cookie);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    /**
     * Iterates over the cookies held; Iterator.remove drops a cookie from the storage.
     */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        // Only the creation of the iterator runs under this lock; iteration and Iterator.remove
        // run without it.
        return cookies.iterator();
    }

    private static boolean sameIdentity(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }
}
