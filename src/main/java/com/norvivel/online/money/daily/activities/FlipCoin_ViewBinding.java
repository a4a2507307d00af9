/*
 * Fills each @BindView field of FlipCoin with its view from the layout, as ButterKnife.bind does
 * in onCreate, and sets them back to null on unbind.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.controller.SquareImageView;

public class FlipCoin_ViewBinding implements Unbinder {
  private FlipCoin target;

  @UiThread
  public FlipCoin_ViewBinding(FlipCoin target) {
    // With no source view given, the lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipCoin_ViewBinding(FlipCoin target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.lblCoins = Utils.findRequiredViewAsType(source, R.id.lblCoins, "field 'lblCoins'", TextView.class);
    target.lblComplete = Utils.findRequiredViewAsType(source, R.id.lblComplete, "field 'lblComplete'", TextView.class);
    target.imgCoin = Utils.findRequiredViewAsType(source, R.id.imgCoin, "field 'imgCoin'", SquareImageView.class);
    target.lblAns = Utils.findRequiredViewAsType(source, R.id.lblAns, "field 'lblAns'", TextView.class);
    target.Heads = Utils.findRequiredViewAsType(source, R.id.Heads, "field 'Heads'", RadioButton.class);
    target.Tails = Utils.findRequiredViewAsType(source, R.id.Tails, "field 'Tails'", RadioButton.class);
    target.pbProcessing = Utils.findRequiredViewAsType(source, R.id.pbProcessing, "field 'pbProcessing'", ProgressBar.class);
    target.btnRollDice = Utils.findRequiredViewAsType(source, R.id.btnRollDice, "field 'btnRollDice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipCoin target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any FlipCoin code that reads these fields gets null.
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblTotal = null;
    target.lblCoins = null;
    target.lblComplete = null;
    target.imgCoin = null;
    target.lblAns = null;
    target.Heads = null;
    target.Tails = null;
    target.pbProcessing = null;
    target.btnRollDice = null;
  }
}
