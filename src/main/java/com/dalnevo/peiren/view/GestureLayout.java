/*
 * Touch handling is split in two: onInterceptTouchEvent records where a gesture starts and decides
 * when to take it from the children. onTouchEvent then measures the whole gesture when the finger
 * lifts and calls the callback at most once per gesture. Both methods share downX and downY.
 */
package com.dalnevo.peiren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its callback of a horizontal swipe across it: right to left is
 * scrollByLeft, left to right scrollByRight, each with the distance swiped. Taps still reach the
 * children; a swipe is taken from them once it moves further sideways than up or down.
 */
public class GestureLayout extends LinearLayout {

    public interface MyLayoutCallBack {
        void scrollByLeft(int distance);

        void scrollByRight(int distance);
    }

    /**
     * The system's minimum movement in pixels before a touch counts as a drag; both the intercept
     * test and the final swipe test require more than this.
     */
    private final int touchSlop;
    private MyLayoutCallBack callBack;
    /**
     * Start point of the current gesture, written by whichever method sees ACTION_DOWN.
     */
    private float downX;
    private float downY;

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallBack(MyLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Takes the gesture only once it has gone past the slop and more sideways than
                // vertically; with slop 16, 30 right and 10 down is taken, but 30 right and 40
                // down is not.
                return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // takes it. When the gesture is taken from a child, this method never sees DOWN
                // and uses the point stored by onInterceptTouchEvent.
                return true;
            case MotionEvent.ACTION_UP:
                // Only the net offset from down to up counts, so a swipe that goes out and comes
                // back reports little or nothing.
                int dx = (int) (ev.getX() - downX);
                // With no callback, or a gesture that is short or mostly vertical, the gesture
                // ends without any call.
                if (callBack != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    if (dx < 0) {
                        // dx is negative for a right-to-left swipe, so -dx passes a positive
                        // distance.
                        callBack.scrollByLeft(-dx);
                    } else {
                        callBack.scrollByRight(dx);
                    }
                }
                return true;
            default:
                // Consumes every other event, MOVE and CANCEL included; CANCEL never fires the
                // callback.
                return true;
        }
    }
}
