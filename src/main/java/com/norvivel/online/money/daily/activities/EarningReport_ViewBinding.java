/*
 * Assigns eight views of an EarningReport screen, found by id, into its fields, and clears them on
 * unbind. The stored target marks whether the binding is still live.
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

public class EarningReport_ViewBinding implements Unbinder {
  private EarningReport target;

  /**
   * Uses the decor view as the root, so the layout must already be set on the window.
   */
  @UiThread
  public EarningReport_ViewBinding(EarningReport target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class throws
   * IllegalStateException, names the field in the message and stops binding partway.
   */
  @UiThread
  public EarningReport_ViewBinding(EarningReport target, View source) {
    this.target = target;

    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblFinalBalance = Utils.findRequiredViewAsType(source, R.id.lblFinalBalance, "field 'lblFinalBalance'", TextView.class);
    target.lblSelfEarning = Utils.findRequiredViewAsType(source, R.id.lblSelfEarning, "field 'lblSelfEarning'", TextView.class);
    target.lblDownEarning = Utils.findRequiredViewAsType(source, R.id.lblDownEarning, "field 'lblDownEarning'", TextView.class);
    target.lblDailyBonus = Utils.findRequiredViewAsType(source, R.id.lblDailyBonus, "field 'lblDailyBonus'", TextView.class);
    target.lblRedeem = Utils.findRequiredViewAsType(source, R.id.lblRedeem, "field 'lblRedeem'", TextView.class);
  }

  /**
   * Throws on a second call, because target is set to null before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarningReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblFinalBalance = null;
    target.lblSelfEarning = null;
    target.lblDownEarning = null;
    target.lblDailyBonus = null;
    target.lblRedeem = null;
  }
}
