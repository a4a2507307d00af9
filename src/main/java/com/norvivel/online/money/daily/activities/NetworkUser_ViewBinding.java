/*
 * Fills NetworkUser's three annotated view fields from its layout when ButterKnife.bind(this) runs
 * in onCreate, and sets them back to null on unbind. Each lookup fails with an error naming the
 * field if the id is absent or the view has another type.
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

public class NetworkUser_ViewBinding implements Unbinder {
  private NetworkUser target;

  @UiThread
  public NetworkUser_ViewBinding(NetworkUser target) {
    // The decor view is the root, so setContentView must run before binding, as it does in
    // NetworkUser.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkUser_ViewBinding(NetworkUser target, View source) {
    this.target = target;

    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind throws instead of clearing again.
    this.target = null;

    target.AdLinear = null;
    target.btnBanner = null;
    target.BindData = null;
  }
}
