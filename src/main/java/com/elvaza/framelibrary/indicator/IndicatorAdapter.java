/*
 * Builds one centered TextView per title, with text size 15 and dark gray text. The highlight hook
 * recolors the view and the restore hook sets the gray back. Both hooks cast to TextView, so they
 * expect views that this adapter created. getView reads items[position], so every position must be
 * below items.length.
 */
package com.elvaza.framelibrary.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text tabs from the given titles; the chosen one is drawn in the theme blue.
 */
public class IndicatorAdapter extends BaseIndicatorAdapter {

    private final Context context;
    private final String[] items;

    public IndicatorAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText(items[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    @Override
    public void highLightIndicator(View view) {
        ((TextView) view).setTextColor(Color.parseColor("#3F8EFC"));
    }

    @Override
    public void restoreIndicator(View view) {
        ((TextView) view).setTextColor(Color.DKGRAY);
    }
}
