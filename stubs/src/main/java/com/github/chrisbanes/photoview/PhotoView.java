/* Stand-in for PhotoView (com.github.chrisbanes.photoview, not served by any registry): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ImageView that reports single taps on the shown image to an OnPhotoTapListener. Taps outside
 * the image's drawn area are not reported; with no drawable the whole view counts as the image.
 * (No zooming.)
 */
public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return reportTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = photoTapListener != null && gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    private boolean reportTap(float x, float y) {
        if (photoTapListener == null) {
            return false;
        }
        RectF rect = displayRect();
        if (rect.width() <= 0 || rect.height() <= 0 || !rect.contains(x, y)) {
            return false;
        }
        photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    /** Where the drawable is drawn, in view coordinates. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        // With no usable drawable the real PhotoView has no display rect and reports no tap; here
        // the padded view area is used instead.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getScaleType() == ScaleType.FIT_XY) {
            // The image fills the padded area.
            return new RectF(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
