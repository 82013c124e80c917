/* Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** Settings collected by the builders and read by the picker views. */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** true: a centred dialog; false: a panel at the bottom of the screen. */
    public boolean isDialog;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    /** Colour of the selected item's text, 0 for the default. */
    public int textColorCenter;
    public int option1;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
