/* Stand-in for Android-PickerView 4.x (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One-list options picker: a wheel showing each item's toString(). Confirm gives the listener the
 * chosen position; with no items confirm only closes the picker.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected = options.option1;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (options.textColorCenter != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColorCenter);
        }
        contentContainer.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bind();
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<>() : optionsItems;
        bind();
    }

    /** Turns the wheel to this position. */
    public void setSelectOptions(int option1) {
        selected = option1;
        bind();
    }

    private void bind() {
        int count = items.size();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null && !items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
