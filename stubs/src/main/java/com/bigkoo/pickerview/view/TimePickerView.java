/* Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date/time picker: one wheel per shown column (year 1900-2100, month, day, hour, minute, second).
 * The day wheel follows the chosen month's length. Confirm gives the listener the chosen Date;
 * hidden hour/minute/second columns count as 0.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            if (i > 0) {
                wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
            }
            if (i < 2) {
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
            }
            wheels[i] = wheel;
            if (options.type[i]) {
                contentContainer.addView(wheel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                contentContainer.addView(label);
            }
        }
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to this date (clamped to the wheels' ranges). */
    public void setDate(Calendar date) {
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDayRange();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    private void updateDayRange() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date the wheels show now. */
    private Calendar selectedCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                shown(3), shown(4), shown(5));
        return c;
    }

    private int shown(int column) {
        return options.type[column] ? wheels[column].getValue() : 0;
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedCalendar().getTime(), null);
        }
    }
}
