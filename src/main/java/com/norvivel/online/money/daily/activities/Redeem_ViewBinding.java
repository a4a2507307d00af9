/*
 * Fills and later clears the Redeem activity's three view fields. BindData is looked up as a
 * GridView, so the layout must declare that type under the id. The constructor searches the
 * window's decor view or a given root and throws on a missing or mistyped view. unbind nulls the
 * target before the fields, so calling it twice throws IllegalStateException.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class Redeem_ViewBinding implements Unbinder {
  private Redeem target;

  @UiThread
  public Redeem_ViewBinding(Redeem target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Redeem_ViewBinding(Redeem target, View source) {
    this.target = target;

    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Redeem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
