/*
 * Holds a text field, four FilterAdapter instances and two text views, all taken from
 * CustomerFragment. On a click it passes all seven, plus the clicked view, to
 * CustomerFragment._lambda$dialogScreen$10. It does no work of its own; what a click does is
 * decided entirely in that static method.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnevo.peiren.adapter.FilterAdapter;

public final class DialogScreenResetListener implements View.OnClickListener {
    /**
     * All fields are final and set once in the constructor, so every click passes the same
     * instances.
     */
    private final EditText text;
    private final FilterAdapter adapter;
    private final FilterAdapter secondAdapter;
    private final FilterAdapter thirdAdapter;
    private final FilterAdapter fourthAdapter;
    private final TextView firstView;
    private final TextView secondView;

    @Override
    public final void onClick(View view) {
        // Arguments go in constructor order, followed by the clicked view. Swapping constructor
        // parameters would send each adapter into the wrong slot.
        CustomerFragment._lambda$dialogScreen$10(this.text, this.adapter, this.secondAdapter, this.thirdAdapter, this.fourthAdapter, this.firstView, this.secondView, view);
    }

    public DialogScreenResetListener(
            final EditText text,
            final FilterAdapter adapter,
            final FilterAdapter secondAdapter,
            final FilterAdapter thirdAdapter,
            final FilterAdapter fourthAdapter,
            final TextView firstView,
            final TextView secondView) {
        this.text = text;
        this.adapter = adapter;
        this.secondAdapter = secondAdapter;
        this.thirdAdapter = thirdAdapter;
        this.fourthAdapter = fourthAdapter;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
