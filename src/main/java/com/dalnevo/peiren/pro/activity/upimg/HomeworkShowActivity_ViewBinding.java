/*
 * Butter Knife binding for HomeworkShowActivity. The constructor looks up each bound id under a
 * root view and assigns the typed view to the activity's field. When only the activity is given,
 * the root is its window's decor view. unbind clears the same fields and the stored target, and it
 * can run only once per binding.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class HomeworkShowActivity_ViewBinding implements Unbinder {
  private HomeworkShowActivity target;

  @UiThread
  public HomeworkShowActivity_ViewBinding(HomeworkShowActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkShowActivity_ViewBinding(HomeworkShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // given type, so the layout must contain all eighteen ids.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvArrangeTime = Utils.findRequiredViewAsType(source, R.id.tv_arrange_time, "field 'tvArrangeTime'", TextView.class);
    target.rvArrange = Utils.findRequiredViewAsType(source, R.id.rv_arrange, "field 'rvArrange'", RecyclerView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    target.rvCorrect = Utils.findRequiredViewAsType(source, R.id.rv_correct, "field 'rvCorrect'", RecyclerView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.etCompletionRate = Utils.findRequiredViewAsType(source, R.id.et_completion_rate, "field 'etCompletionRate'", EditText.class);
    target.etAccuracy = Utils.findRequiredViewAsType(source, R.id.et_accuracy, "field 'etAccuracy'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.linEdit = Utils.findRequiredViewAsType(source, R.id.linEdit, "field 'linEdit'", LinearLayout.class);
    target.linProgress = Utils.findRequiredViewAsType(source, R.id.linProgress, "field 'linProgress'", LinearLayout.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.tvRate1 = Utils.findRequiredViewAsType(source, R.id.tv_rate1, "field 'tvRate1'", TextView.class);
    target.tvRate2 = Utils.findRequiredViewAsType(source, R.id.tv_rate2, "field 'tvRate2'", TextView.class);
    target.linShowComment = Utils.findRequiredViewAsType(source, R.id.linShowComment, "field 'linShowComment'", LinearLayout.class);
    target.linStudentUp = Utils.findRequiredViewAsType(source, R.id.linStudentUp, "field 'linStudentUp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkShowActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Each view field is set to null so the activity keeps no views after unbinding.
    target.tvInfo = null;
    target.tvArrangeTime = null;
    target.rvArrange = null;
    target.tvUpdateTime = null;
    target.rvUpdate = null;
    target.rvCorrect = null;
    target.tvCommentTime = null;
    target.etCompletionRate = null;
    target.etAccuracy = null;
    target.etContent = null;
    target.linEdit = null;
    target.linProgress = null;
    target.progressbar2 = null;
    target.progressbar1 = null;
    target.tvRate1 = null;
    target.tvRate2 = null;
    target.linShowComment = null;
    target.linStudentUp = null;
  }
}
