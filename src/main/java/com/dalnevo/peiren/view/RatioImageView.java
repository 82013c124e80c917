/*
 * Measuring is overridden so the height is derived from whatever width the parent offers, times
 * ratio, and both go to the super call as exact sizes.
 */
package com.dalnevo.peiren.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose height follows its width by a fixed ratio (square), so grid cells keep
 * their shape whatever the image.
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * Height divided by width.
     */
    private final float ratio = 1f;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored: with ratio 1, a width of 300px gives a 300 by 300
        // view.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }
}
