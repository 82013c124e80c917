/*
 * Binds the publish layout's views into PublishTaskActivity's fields and routes the school, grade,
 * subject, start-time and publish taps to its onClick. The constructor looks up every view by id
 * and keeps the clickable ones so that unbind can remove their listeners. unbind then clears the
 * target's fields and those references, and it may run only once.
 */
package com.dalnevo.peiren.pro.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class PublishTaskActivity_ViewBinding implements Unbinder {

    private PublishTaskActivity target;
    private View tvSchoolView;
    private View tvSubjectView;
    private View tvGradeView;
    private View tvPublishView;
    private View tvTimeStartView;

    @UiThread
    public PublishTaskActivity_ViewBinding(PublishTaskActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTaskActivity_ViewBinding(final PublishTaskActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout, and the message names the
        // field or method.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
        target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
        tvSchoolView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // handled the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onClick'");
        target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        tvGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
        target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        tvSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onClick'");
        target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        tvTimeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_time_end is bound as a field but gets no click listener.
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        // Publish has no field on the target; only this binding keeps the view, so that unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
        tvPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTaskActivity target = this.target;
        // A second unbind throws because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvSchool = null;
        target.tvGrade = null;
        target.tvSubject = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;

        // Listeners are removed before the references are dropped so the views no longer hold
        // callbacks into the activity.
        tvSchoolView.setOnClickListener(null);
        tvSchoolView = null;
        tvGradeView.setOnClickListener(null);
        tvGradeView = null;
        tvSubjectView.setOnClickListener(null);
        tvSubjectView = null;
        tvTimeStartView.setOnClickListener(null);
        tvTimeStartView = null;
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
    }
}
