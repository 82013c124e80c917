/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry): only the members this app calls. */
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp CookieJar that keeps cookies in memory (the cache) and writes the persistent ones
 * (those with an expiry) to the persistor, so they survive a restart. Session cookies live in
 * memory only. Expired cookies are never sent and are dropped from both places.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        long now = System.currentTimeMillis();
        List<Cookie> keep = new ArrayList<>();
        List<Cookie> drop = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent() && cookie.expiresAt() > now) {
                keep.add(cookie);
            } else {
                // A session cookie (or a deletion) replaces any stored cookie of the same identity.
                drop.add(cookie);
            }
        }
        // Unlike the library, which only saves the persistent cookies and leaves stored entries
        // alone, this stub also deletes the stored entry of every session or already-expired
        // cookie in the response, and skips saving expired ones.
        persistor.removeAll(drop);
        persistor.saveAll(keep);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            persistor.removeAll(expired);
        }
        return valid;
    }
}
