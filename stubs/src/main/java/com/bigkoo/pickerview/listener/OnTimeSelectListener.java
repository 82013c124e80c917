/* Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the chosen date when the time picker is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
