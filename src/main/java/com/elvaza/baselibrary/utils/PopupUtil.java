/*
 * Inflates the layout once in the constructor and wraps it in a focusable PopupWindow. Callers
 * chain setBasisView, setPopupSize and showDirection, and read child views with getView.
 * setBasisView must run before showDirection, which anchors the popup to that view.
 */
package com.elvaza.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of a layout, shown against a basis view.
 */
public class PopupUtil {

    public enum Direction {
        UNDER
    }

    private final PopupWindow popupWindow;
    private final View contentView;
    private View basisView;

    private PopupUtil(Activity activity, int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // focusable true lets the popup take key and back events; together with outside touches
        // enabled, a tap outside dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static PopupUtil getInstance(Activity activity, int layoutId) {
        return new PopupUtil(activity, layoutId);
    }

    public PopupUtil setBasisView(View view) {
        basisView = view;
        return this;
    }

    public PopupUtil showDirection(Direction direction) {
        if (direction == Direction.UNDER) {
            // Shows the popup below basisView, starting at its bottom-left corner; UNDER is the
            // only direction.
            popupWindow.showAsDropDown(basisView);
        }
        return this;
    }

    public PopupUtil setPopupSize(int width, int height) {
        // update resizes a popup that is already showing, and the setters keep the size for the
        // next show, so the call works before or after showDirection.
        popupWindow.update(width, height);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        return this;
    }

    public <T extends View> T getView(int id) {
        return contentView.findViewById(id);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
