/*
 * The constructor does all the work. From the Builder's settings it builds a vertical root that
 * holds a 48dp FrameLayout bar and an optional 1px divider, then inserts the root at index 0 of
 * the parent, above the existing content. Builder(context) takes that parent to be the first child
 * of the activity's content view, which for BaseActivity screens is llRoot. getView returns the
 * root so a caller with no parent can place it.
 */
package com.elvaza.baselibrary.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The default title bar: a back button that closes the activity, the title in the middle, and on
 * the right an optional text or icon with its click. builder() adds it at the top of the parent.
 */
public class DefaultNavigationBar {

    private final View barView;

    private DefaultNavigationBar(Builder b) {
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(context);
        // 48dp in pixels, used both as the bar height and as the side of the right icon's square.
        int height = dp(context, 48);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.DKGRAY);
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        // Calls onBackPressed rather than finish, so an activity's own back handling still runs;
        // for a context that is not an activity the button does nothing.
        back.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        TextView title = new TextView(context);
        // title defaults to an empty string, so a bar without setTitle shows no title.
        title.setText(b.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Gravity.CENTER in the FrameLayout centres the title across the whole bar, whatever the
        // widths of the back and right views.
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The right text appears only when setRightTitle got non-null text; its click listener may
        // be null.
        if (b.rightTitle != null) {
            TextView right = new TextView(context);
            right.setText(b.rightTitle);
            right.setTextColor(Color.DKGRAY);
            right.setGravity(Gravity.CENTER);
            right.setPadding(dp(context, 12), 0, dp(context, 12), 0);
            right.setOnClickListener(b.rightClick);
            bar.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        // The icon appears when its resource id is non-zero. The text and the icon are both placed
        // at END, and the icon is added later, so it draws on top where they meet.
        if (b.rightIcon != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(b.rightIcon);
            // 12dp of padding on each side of a 48dp square leaves 24dp for the image.
            icon.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
            icon.setOnClickListener(b.ivRightClick);
            bar.addView(icon, new FrameLayout.LayoutParams(height, height, Gravity.END));
        }
        // 0 means no divider, so a fully transparent colour cannot be chosen here.
        if (b.lineColor != 0) {
            View line = new View(context);
            line.setBackgroundColor(b.lineColor);
            // The divider is 1 raw pixel high, not 1dp.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        barView = root;
        // With no parent the bar is built but not attached; the caller adds getView() itself.
        if (b.parent != null) {
            b.parent.addView(root, 0);
        }
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.33, 48dp is 63.84, plus 0.5 gives 64.34, which
        // truncates to 64.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return barView;
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup parent;
        private CharSequence title = "";
        private CharSequence rightTitle;
        private View.OnClickListener rightClick;
        private int rightIcon;
        private View.OnClickListener ivRightClick;
        private int lineColor;

        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        /**
         * Without a parent the bar goes at the top of the activity's root view.
         */
        public Builder(Context context) {
            // Must run after setContentView: with no content yet, getChildAt(0) is null and the
            // bar is left unattached. The first child must be a ViewGroup, as llRoot is on
            // BaseActivity screens, whose initTitle runs after the content is set.
            this(context, context instanceof Activity
                    ? (ViewGroup) ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0)
                    : null);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setRightTitle(CharSequence rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        public Builder setRightClick(View.OnClickListener rightClick) {
            this.rightClick = rightClick;
            return this;
        }

        public Builder setRightIcon(int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        public Builder setIvRightClick(View.OnClickListener ivRightClick) {
            this.ivRightClick = ivRightClick;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public DefaultNavigationBar builder() {
            // Each call builds and attaches a new bar, so calling it twice adds two bars.
            return new DefaultNavigationBar(this);
        }
    }
}
