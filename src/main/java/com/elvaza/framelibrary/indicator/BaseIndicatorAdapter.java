/*
 * TrackIndicatorView calls getCount and getView once per tab when the adapter is set. It then
 * calls the highlight or restore hook on every tab at each selection; both hooks do nothing by
 * default.
 */
package com.elvaza.framelibrary.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * The tabs of a TrackIndicatorView: how many, the view of each, and how the chosen one looks.
 */
public abstract class BaseIndicatorAdapter {

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    public void highLightIndicator(View view) {
    }

    public void restoreIndicator(View view) {
    }
}
