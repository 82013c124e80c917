/*
 * A loading indicator that keeps the KProgressHUD builder calls but shows its own dialog instead.
 * That dialog uses a fixed layout and plays an animated GIF through Glide. Builder setters either
 * configure the inner dialog directly or store values that show() and dismiss() read later. show()
 * displays the dialog at once, or after a grace delay posted on a Handler. dismiss() marks the HUD
 * finished, so a delayed show still pending does nothing, and then drops all pending callbacks.
 */
package com.dalnevo.peiren.util.refresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.Determinate;
import com.kaopiz.kprogresshud.Indeterminate;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalnevo.peiren.R;

public class MyKProgressHUD extends KProgressHUD {

    private Context mContext;
    /**
     * Set false by show() and true by dismiss(); the delayed show checks it, so a dismiss before
     * the grace time ends keeps the dialog hidden.
     */
    private boolean mFinished;
    private float mDimAmount;
    private boolean mIsAutoDismiss;
    private int mGraceTimeMs;

    /**
     * Created for each delayed show; the no-argument Handler binds to the calling thread's Looper,
     * so a delayed show needs a thread with a Looper.
     */
    private Handler mGraceTimer;

    private ProgressDialog mProgressDialog;

    private int mAnimateSpeed;


    public MyKProgressHUD(Context context) {
        super(context);
        mContext = context;
        mProgressDialog = new ProgressDialog(context);
        mDimAmount = 0f;
        mAnimateSpeed = 1;
        mIsAutoDismiss = true;
        // Zero means show() displays the dialog immediately instead of posting it.
        mGraceTimeMs = 0;
        mFinished = false;
    }

    public static MyKProgressHUD create(Context context) {
        return new MyKProgressHUD(context);
    }

    @Override
    public void setProgress(int progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public MyKProgressHUD setCustomView(View view) {
        if (view != null) {
            mProgressDialog.setView(view);
        } else {
            throw new RuntimeException("Custom view must not be null!");
        }
        return this;
    }


    @Override
    public MyKProgressHUD setCancellable(boolean isCancellable) {
        mProgressDialog.setCancelable(isCancellable);
        // Clears any listener set by the listener overload, so only the boolean decides
        // cancelling.
        mProgressDialog.setOnCancelListener(null);
        return this;
    }

    @Override
    public MyKProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        // Passing null makes the dialog non-cancellable and removes the listener.
        mProgressDialog.setCancelable(listener != null);
        mProgressDialog.setOnCancelListener(listener);
        return this;
    }

    @Override
    public MyKProgressHUD setAutoDismiss(boolean isAutoDismiss) {
        mIsAutoDismiss = isAutoDismiss;
        return this;
    }

    @Override
    public MyKProgressHUD setGraceTime(int graceTimeMs) {
        mGraceTimeMs = graceTimeMs;
        return this;
    }

    @Override
    public MyKProgressHUD show() {
        // Only the dialog's visible state is checked, so calling show() again during a grace delay
        // posts another delayed show.
        if (!isShowing()) {
            mFinished = false;
            if (mGraceTimeMs == 0) {
                mProgressDialog.show();
            } else {
                mGraceTimer = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        if (mProgressDialog != null && !mFinished) {
                            mProgressDialog.show();
                        }
                    }
                };
                // For example, a grace time of 500 makes the dialog appear 500 ms later unless
                // dismiss() runs first.
                mGraceTimer.postDelayed(r, mGraceTimeMs);
            }
        }
        return this;
    }

    @Override
    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    public void dismiss() {
        // Set first so a delayed show that fires after this point sees the HUD as finished.
        mFinished = true;
        // The context must be an Activity for this cast; the dialog is not dismissed once the
        // Activity is finishing.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        if (mGraceTimer != null) {
            // A null token removes every callback and message posted to this handler, cancelling
            // any pending delayed show.
            mGraceTimer.removeCallbacksAndMessages(null);
            mGraceTimer = null;
        }
    }

    private class ProgressDialog extends Dialog {
        private View mView;
        private FrameLayout mCustomViewContainer;
        private Determinate mDeterminateView;
        private Indeterminate mIndeterminateView;

        public ProgressDialog(Context context) {
            super(context, R.style.MyLoadingDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 指定这个Dialog是无标题的
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_loaging_img);
            // 指定 dialog显示window的属性
            Window dialogWindow = getWindow();
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dim amount is read only here, when the dialog is first created; with 0 the
            // dim-behind flag shows no dimming.
            lp.dimAmount = mDimAmount;
            lp.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(lp);
            //点击其他区域不可以取消
            setCanceledOnTouchOutside(false);
            initViews();
        }

        private void initViews() {
            ImageView mImageView = findViewById(R.id.ivLoadingImg);
            // A custom view takes the GIF's place in its frame.
            mCustomViewContainer = (FrameLayout) mImageView.getParent();

            // Loads the GIF using the outer HUD's context.
            Glide.with(MyKProgressHUD.this.mContext).asGif().load(R.drawable.iv_loging).into(mImageView);
        }

        private void addViewToFrame(View view) {
            if (view == null) return;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            mCustomViewContainer.addView(view, layoutParams);
        }


        public void setProgress(int progress) {
            // Only a view implementing Determinate receives progress; otherwise the value is
            // ignored.
            if (mDeterminateView != null) {
                mDeterminateView.setProgress(progress);
            }
        }

        public void setView(View view) {
            if (view != null) {
                if (view instanceof Determinate) {
                    mDeterminateView = (Determinate) view;
                }
                if (view instanceof Indeterminate) {
                    mIndeterminateView = (Indeterminate) view;
                }
                mView = view;
                // Only while the dialog is showing does the view replace the GIF in the container;
                // otherwise it is just kept in the fields.
                if (isShowing()) {
                    mCustomViewContainer.removeAllViews();
                    addViewToFrame(view);
                }
            }
        }

    }

}
