/*
 * Looks up each view that GkQuiz marks with @BindView inside a root view and assigns it to the
 * matching field; unbind clears those fields again.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class GkQuiz_ViewBinding implements Unbinder {
  private GkQuiz target;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole view
   * tree.
   */
  @UiThread
  public GkQuiz_ViewBinding(GkQuiz target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GkQuiz_ViewBinding(GkQuiz target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblQuestionTitle = Utils.findRequiredViewAsType(source, R.id.lblQuestionTitle, "field 'lblQuestionTitle'", TextView.class);
    target.lblQuestion = Utils.findRequiredViewAsType(source, R.id.lblQuestion, "field 'lblQuestion'", TextView.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblCoins = Utils.findRequiredViewAsType(source, R.id.lblCoins, "field 'lblCoins'", TextView.class);
    target.lblComplete = Utils.findRequiredViewAsType(source, R.id.lblComplete, "field 'lblComplete'", TextView.class);
    target.lblAns1 = Utils.findRequiredViewAsType(source, R.id.lblAns1, "field 'lblAns1'", TextView.class);
    target.lblAns2 = Utils.findRequiredViewAsType(source, R.id.lblAns2, "field 'lblAns2'", TextView.class);
    target.lblAns3 = Utils.findRequiredViewAsType(source, R.id.lblAns3, "field 'lblAns3'", TextView.class);
    target.lblAns4 = Utils.findRequiredViewAsType(source, R.id.lblAns4, "field 'lblAns4'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  /**
   * A second call finds target already null and throws, so each binding can be cleared only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    GkQuiz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblQuestionTitle = null;
    target.lblQuestion = null;
    target.lblTotal = null;
    target.lblCoins = null;
    target.lblComplete = null;
    target.lblAns1 = null;
    target.lblAns2 = null;
    target.lblAns3 = null;
    target.lblAns4 = null;
    target.btnSubmit = null;
  }
}
