/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry): only the members this app calls. */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence": one entry per cookie, keyed by
 * its identity, holding the cookie's fields as a JSON string. Entries that cannot be read back are
 * skipped.
 */
public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                Cookie cookie = decode((String) value);
                if (cookie != null) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    /** One entry per cookie identity: a newer cookie overwrites the stored one. */
    private static String key(Cookie cookie) {
        // The key adds "|hostOnly" for host-only cookies; the library's key lacks it, so there a
        // host-only cookie and a domain cookie that are otherwise alike share one entry.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    /**
     * Stores the fields as JSON, unlike the library, which writes a hex string of the serialized
     * cookie; a stored value in that form fails to parse here, and loadAll skips it.
     */
    private static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String encoded) {
        try {
            JSONObject json = new JSONObject(encoded);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .expiresAt(json.getLong("expiresAt"))
                    .path(json.getString("path"));
            String domain = json.getString("domain");
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
