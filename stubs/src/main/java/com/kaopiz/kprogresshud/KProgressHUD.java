/* Stand-in for KProgressHUD (com.kaopiz.kprogresshud, not served by any registry): only the members this app calls. */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading HUD: a dialog with a rounded dark box holding a spinner (or a custom view), shown over
 * a dimmed window. Configure with the chained setters, then show(); dismiss() hides it.
 *
 * <p>With a grace time the dialog only appears if show() is not followed by dismiss() within that
 * many ms. With auto-dismiss (the default) setProgress(100) or more dismisses it.
 */
public class KProgressHUD {

    private static final int MAX_PROGRESS = 100;

    private final Context context;
    private Dialog dialog;
    private View customView;
    private float dimAmount = 0f;
    private int animateSpeed = 1;
    private boolean cancellable = false;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean autoDismiss = true;
    private int graceTimeMs = 0;
    private Handler graceTimer;
    private boolean finished;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** 0 (no dim) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    /** Spin-speed multiplier handed to an Indeterminate custom view (1 = normal). */
    public KProgressHUD setAnimationSpeed(int scale) {
        this.animateSpeed = scale;
        if (customView instanceof Indeterminate) {
            ((Indeterminate) customView).setAnimationSpeed(scale);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        this.cancelListener = null;
        applyCancel();
        return this;
    }

    /** Cancellable (back key) when the listener is not null; the listener hears the cancel. */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        this.cancellable = listener != null;
        this.cancelListener = listener;
        applyCancel();
        return this;
    }

    public KProgressHUD setAutoDismiss(boolean isAutoDismiss) {
        this.autoDismiss = isAutoDismiss;
        return this;
    }

    public KProgressHUD setGraceTime(int graceTimeMs) {
        this.graceTimeMs = graceTimeMs;
        return this;
    }

    /** Shows this view in the box instead of the spinner. */
    public KProgressHUD setCustomView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Custom view must not be null");
        }
        customView = view;
        if (view instanceof Indeterminate) {
            ((Indeterminate) view).setAnimationSpeed(animateSpeed);
        }
        if (dialog != null) {
            dialog.setContentView(buildContent());
        }
        return this;
    }

    /** Forwards to a Determinate custom view; reaching 100 dismisses the HUD when auto-dismiss is on. */
    public void setProgress(int progress) {
        if (customView instanceof Determinate) {
            ((Determinate) customView).setProgress(progress);
        }
        if (autoDismiss && progress >= MAX_PROGRESS) {
            dismiss();
        }
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            finished = false;
            if (graceTimeMs <= 0) {
                showDialog();
            } else {
                graceTimer = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
                graceTimer.postDelayed(() -> {
                    if (!finished) {
                        showDialog();
                    }
                }, graceTimeMs);
            }
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        finished = true;
        if (graceTimer != null) {
            graceTimer.removeCallbacksAndMessages(null);
            graceTimer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    private void showDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildContent());
            dialog.setCanceledOnTouchOutside(false);
            applyCancel();
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    private void applyCancel() {
        if (dialog != null) {
            dialog.setCancelable(cancellable);
            dialog.setOnCancelListener(cancelListener);
        }
    }

    private View buildContent() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        View inner = customView;
        if (inner == null) {
            inner = new ProgressBar(context);
        } else {
            ViewParent parent = inner.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(inner);
            }
        }
        box.addView(inner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }
}
