/* Plain stand-in for Easemob easeui (UI kit of an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** Message helpers. */
public class EaseCommonUtils {
    private EaseCommonUtils() {
    }

    /** The text shown for a message in a list: a text message's text. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message != null && message.getBody() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            return text == null ? "" : text;
        }
        return "";
    }
}
