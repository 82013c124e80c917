/* Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the chosen positions when the options picker is confirmed (one list: options2 and options3 are 0). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
