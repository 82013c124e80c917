/*
 * The Builder only collects settings. show() alone creates the dialog, inflates the layout,
 * applies the stored texts and clicks by view id, sizes and places the window, and shows it.
 * contentView is set in show() before any findView call, and the constructor is private, so every
 * dialog comes from the builder with its view in place.
 */
package com.elvaza.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog of one layout, built with RadishDialog.Builder: texts and clicks set by view id, size
 * and position chosen on the builder.
 */
public class RadishDialog extends Dialog {

    private View contentView;

    private RadishDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public <T extends View> T findView(int id) {
        // The return type is taken from the call site; a view of another type throws
        // ClassCastException there.
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Defaults: WRAP_CONTENT both ways, centred, and closed by a touch outside.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean fromBottom;
        private boolean canceledOnTouchOutside = true;
        /**
         * Keyed by view id, so setting the same id twice keeps only the last text or listener.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<OnDialogViewClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setFullWidth() {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setFromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setClick(int viewId, OnDialogViewClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public RadishDialog show() {
            RadishDialog dialog = new RadishDialog(context);
            // Inflating with a null parent drops the layout root's own layout_width and
            // layout_height; the window size set below decides the size instead.
            dialog.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(dialog.contentView);
            for (int i = 0; i < texts.size(); i++) {
                // Every id given to setText must exist in the layout and be a TextView, or this
                // line throws.
                TextView textView = dialog.findView(texts.keyAt(i));
                textView.setText(texts.valueAt(i));
            }
            for (int i = 0; i < clicks.size(); i++) {
                OnDialogViewClickListener listener = clicks.valueAt(i);
                // The listener is wrapped so it receives the dialog as well as the tapped view.
                dialog.findView(clicks.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape and corners show
                // instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Takes the builder's pixel values, MATCH_PARENT or WRAP_CONTENT; setFullWidth
                // makes the window as wide as the screen allows.
                params.width = width;
                params.height = height;
                // fromBottom only changes gravity; no slide animation is added.
                params.gravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
                window.setAttributes(params);
            }
            dialog.show();
            return dialog;
        }
    }
}
