/*
 * Fills and later clears RedeemHistory's three view fields. The constructor looks up each view by
 * id under the window's decor view or a given root and throws if a view is missing or has the
 * wrong type. unbind nulls the target reference and then each field.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class RedeemHistory_ViewBinding implements Unbinder {
  private RedeemHistory target;

  @UiThread
  public RedeemHistory_ViewBinding(RedeemHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemHistory_ViewBinding(RedeemHistory target, View source) {
    this.target = target;

    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemHistory target = this.target;
    // target is cleared just below, so a second unbind reaches this check and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
