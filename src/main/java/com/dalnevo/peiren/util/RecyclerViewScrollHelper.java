/*
 * Smoothly scrolls a RecyclerView until the target item sits at the start edge. scrollToPosition
 * starts a TopSmoothScroller when the list uses a linear or grid layout manager. The scroller's
 * snap preferences replace LinearSmoothScroller's default, which only scrolls until the item is
 * visible.
 */
package com.dalnevo.peiren.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollHelper {

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // For any other layout manager, or none, the list is left where it is.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            TopSmoothScroller topSmoothScroller =
                    new TopSmoothScroller(recyclerView.getContext());
            topSmoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
        }else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            TopSmoothScroller topSmoothScroller =
                    new TopSmoothScroller(recyclerView.getContext());
            topSmoothScroller.setTargetPosition(position);
            gridLayoutManager.startSmoothScroll(topSmoothScroller);
        }
    }


    public static class TopSmoothScroller extends LinearSmoothScroller {

        /**
         * Package-private, so only code in this package can create one.
         */
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // SNAP_TO_START lines the target's leading edge up with the parent's start, even when
            // the item is already partly visible.
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // In a vertical list this puts the item's top at the top of the list.
            return SNAP_TO_START;
        }
    }

}
