/* Plain stand-in for Easemob easeui (UI kit of an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

/** Base of the chat screens; adds nothing to FragmentActivity. */
public class EaseBaseActivity extends FragmentActivity {
}
