/* Stand-in for ImmersionBar (com.gyf.barlibrary, not served by any registry): only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status/navigation bar styling for one activity: collect settings with the chained setters, then
 * init() applies them to the activity's window.
 *
 * <p>The content is always laid out under a see-through status bar whose background is painted
 * with statusBarColor; fitsSystemWindows(true) pads the activity's content root so that it starts
 * below the bar. statusBarDarkFont asks for dark status bar icons (API 23+); where that is not
 * possible the bar colour is darkened by the given alpha instead. fullScreen(true) also lays the
 * content under a transparent navigation bar.
 */
@SuppressWarnings("deprecation")
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fits;
    private boolean fullScreen;
    private boolean navigationBarWithKitkat = true;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        this.navigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** alpha: how much to darken the bar colour (0..1) where dark icons are not available. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        return this;
    }

    /** On Android 4.4 (KitKat) only: whether the navigation bar is styled too. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        this.navigationBarWithKitkat = enable;
        return this;
    }

    /** When enabled, init() sets the window's soft input mode to keyboardMode. */
    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        this.keyboardEnable = enable;
        this.keyboardMode = keyboardMode;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (fullScreen) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            int barColor = statusBarColor;
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else if (darkFontAlpha > 0f) {
                    barColor = ColorUtils.blendARGB(statusBarColor, Color.BLACK, darkFontAlpha);
                }
            }
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(barColor);
            window.setNavigationBarColor(fullScreen ? Color.TRANSPARENT : navigationBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (navigationBarWithKitkat && fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        if (contentParent != null && contentParent.getChildCount() > 0) {
            View root = contentParent.getChildAt(0);
            root.setFitsSystemWindows(fits);
            root.requestApplyInsets();
        }
        // Only the soft input mode is set; ImmersionBar also listens for the keyboard and pads the
        // content so that fields stay visible under a translucent bar.
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
    }
}
