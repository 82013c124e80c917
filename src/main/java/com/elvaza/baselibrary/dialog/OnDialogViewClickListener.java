/*
 * Click callback for RadishDialog views that also gets the dialog, so the handler can dismiss it.
 */
package com.elvaza.baselibrary.dialog;

import android.view.View;

public interface OnDialogViewClickListener {
    void onClick(RadishDialog dialog, View view);
}
