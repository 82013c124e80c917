/* Plain stand-in for Easemob easeui (UI kit of an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/** Emoji text; this stand-in has no emoji images, so the text is returned as it is. */
public class EaseSmileUtils {
    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
