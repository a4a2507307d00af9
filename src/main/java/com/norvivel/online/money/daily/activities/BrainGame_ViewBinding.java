/*
 * Looks up fifteen views of a BrainGame screen by resource id and stores each one in the matching
 * field of that BrainGame, then clears those fields again on unbind. Binding happens once, in the
 * constructor, and unbind may be called once after that. The stored target reference is what marks
 * the binding as still live.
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

public class BrainGame_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private BrainGame target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window
   * content of the activity.
   */
  @UiThread
  public BrainGame_ViewBinding(BrainGame target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is not found under source or the view is
   * not of the given class, with the quoted field name in the message. So the layout must contain
   * all fifteen views before this runs, or binding stops partway.
   */
  @UiThread
  public BrainGame_ViewBinding(BrainGame target, View source) {
    this.target = target;

    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblCoins = Utils.findRequiredViewAsType(source, R.id.lblCoins, "field 'lblCoins'", TextView.class);
    target.lblComplete = Utils.findRequiredViewAsType(source, R.id.lblComplete, "field 'lblComplete'", TextView.class);
    target.lblFirstNumber = Utils.findRequiredViewAsType(source, R.id.lblFirstNumber, "field 'lblFirstNumber'", TextView.class);
    target.lblOperator = Utils.findRequiredViewAsType(source, R.id.lblOperator, "field 'lblOperator'", TextView.class);
    target.lblSecondNumber = Utils.findRequiredViewAsType(source, R.id.lblSecondNumber, "field 'lblSecondNumber'", TextView.class);
    target.lblAns = Utils.findRequiredViewAsType(source, R.id.lblAns, "field 'lblAns'", TextView.class);
    target.lblAns1 = Utils.findRequiredViewAsType(source, R.id.lblAns1, "field 'lblAns1'", TextView.class);
    target.lblAns2 = Utils.findRequiredViewAsType(source, R.id.lblAns2, "field 'lblAns2'", TextView.class);
    target.lblAns3 = Utils.findRequiredViewAsType(source, R.id.lblAns3, "field 'lblAns3'", TextView.class);
    target.lblAns4 = Utils.findRequiredViewAsType(source, R.id.lblAns4, "field 'lblAns4'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  /**
   * Drops the target before clearing the fields, so a second call fails fast with
   * IllegalStateException rather than touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrainGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblTotal = null;
    target.lblCoins = null;
    target.lblComplete = null;
    target.lblFirstNumber = null;
    target.lblOperator = null;
    target.lblSecondNumber = null;
    target.lblAns = null;
    target.lblAns1 = null;
    target.lblAns2 = null;
    target.lblAns3 = null;
    target.lblAns4 = null;
    target.btnSubmit = null;
  }
}
