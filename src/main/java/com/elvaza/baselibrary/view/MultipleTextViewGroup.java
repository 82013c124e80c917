/*
 * setTextViews builds the children, and the two layout passes place them in a flow. onMeasure
 * works out the line breaks and the total height; onLayout repeats the same wrapping rule to place
 * each label, so the two loops must stay in step. lastView and lastPosition carry the previous tap
 * from one click to the next and are reset whenever the labels are replaced.
 */
package com.elvaza.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A group of text labels laid out left to right and wrapped onto new lines, for choices in filter
 * dialogs. The labels come from a TextViewAdapter, which also gets each tap.
 */
public class MultipleTextViewGroup extends ViewGroup {

    public interface TextViewAdapter {
        TextView getTextView(int position);

        /**
         * view and position are the label tapped now; lastView and lastPosition the one tapped
         * before it (null and -1 for the first tap).
         */
        void itemClick(TextView view, int position, TextView lastView, int lastPosition);
    }

    /**
     * 10dp in pixels, rounded: the gap between labels and between lines, and the base of each
     * label's padding.
     */
    private final int space;
    private TextView lastView;
    private int lastPosition = -1;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the labels with count labels from the adapter.
     */
    public void setTextViews(int count, TextViewAdapter adapter) {
        removeAllViews();
        lastView = null;
        lastPosition = -1;
        for (int i = 0; i < count; i++) {
            TextView textView = adapter.getTextView(i);
            // Horizontal padding is the full space and vertical padding half of it; at density 2
            // that is 20px left and right and 10px top and bottom.
            int padding = space / 2;
            textView.setPadding(space, padding, space, padding);
            final int position = i;
            textView.setOnClickListener(v -> {
                // The adapter sees the previous tap before these fields move on, so it can, for
                // example, unselect the old label; tapping the same label twice passes it as both.
                adapter.itemClick(textView, position, lastView, lastPosition);
                lastView = textView;
                lastPosition = position;
            });
            addView(textView);
        }
    }

    /**
     * Unselects every label.
     */
    public void clearSelect() {
        // Clears only the selected state; lastView and lastPosition still hold the earlier tap.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for labels inside the group's padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The group's full specs are passed, so a label may measure as wide as the whole
            // group.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps when the label would pass the right edge, but never before the first label on
            // a line, so a label wider than the line still gets a line of its own.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            // x includes the trailing gap. With maxWidth 300 and space 20, labels of 100 and 150
            // leave x at 120 and then 290; a third label of 50 gives 340, which is over 300, so it
            // wraps.
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line is added here because the loop only adds a line's height when it wraps;
        // with no children the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the full spec size; resolveSize keeps the height within an AT_MOST
        // limit or takes an EXACTLY one.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the wrap points from the final bounds; they match the measure pass when the
        // final width equals the measured spec size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            // Each label sits at the top of its line; shorter labels are not centred vertically.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
