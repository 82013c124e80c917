/*
 * Places the adapter's tab views in one horizontal LinearLayout inside the scroll view, so the
 * pager and the tabs stay in step in both directions. A tab click sets the ViewPager page, and a
 * page change calls select(). select() recolors every tab through the adapter and stores the
 * chosen index in current. onMeasure shares the width evenly among the visible tabs. dispatchDraw
 * paints the track under the tab at current after the children are drawn. setAdapter must run
 * before any selection, because select() uses the adapter field.
 */
package com.elvaza.framelibrary.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs over a ViewPager with a track line under the chosen tab. Tapping a tab shows its
 * page; paging moves the choice.
 */
public class TrackIndicatorView extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint trackPaint = new Paint();
    private BaseIndicatorAdapter adapter;
    private int bottomTrackWidth;
    private int visibleNum;
    private int current;

    public TrackIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        trackPaint.setColor(Color.parseColor("#3F8EFC"));
        setWillNotDraw(false);
    }

    public void setBottomTrackWidth(int width) {
        bottomTrackWidth = width;
    }

    /**
     * The number of tabs that share the width; the others scroll.
     */
    public void setVisibleNum(int visibleNum) {
        this.visibleNum = visibleNum;
        requestLayout();
    }

    public void setAdapter(ViewPager viewPager, BaseIndicatorAdapter adapter) {
        this.adapter = adapter;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, tabs);
            // Copies the loop index for each tab, so each click lambda captures its own fixed
            // position.
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A swipe in the pager reaches select() here, which keeps the highlighted tab matching the
        // shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // No page change has fired yet for the pager's current page, so that page is highlighted
        // directly.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (i == position) {
                adapter.highLightIndicator(tabs.getChildAt(i));
            } else {
                adapter.restoreIndicator(tabs.getChildAt(i));
            }
        }
        // dispatchDraw reads current, and invalidate requests the redraw that moves the track.
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = tabs.getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count > 0 && width > 0) {
            // Example: a width of 1080 with 5 tabs and visibleNum 4 gives 270 per tab, and the
            // fifth tab scrolls. With visibleNum 0 the width is divided by all 5 tabs, giving 216.
            int tabWidth = width / (visibleNum > 0 ? Math.min(visibleNum, count) : count);
            for (int i = 0; i < count; i++) {
                // The widths are written before super.onMeasure, so the children are measured with
                // them.
                tabs.getChildAt(i).getLayoutParams().width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index out of range, for example when current is 0 and
        // there are no tabs yet, so nothing is drawn.
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            // With no track width set, the track spans the whole tab. Otherwise it is centered: a
            // tab at left 270 with width 270 and a track of 100 gives a left of 270 + 85 = 355.
            int track = bottomTrackWidth > 0 ? bottomTrackWidth : tab.getWidth();
            int left = tab.getLeft() + (tab.getWidth() - track) / 2;
            // The track is 6 pixels tall at the bottom edge. tab.getLeft() is in the scrolled
            // content's coordinates, which this canvas already uses, so the track scrolls with the
            // tabs.
            canvas.drawRect(left, getHeight() - 6, left + track, getHeight(), trackPaint);
        }
    }
}
