/*
 * Looks up the list, the ad container and the banner button of an EarningHistory screen by id into
 * its fields, and sets them back to null on unbind.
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

public class EarningHistory_ViewBinding implements Unbinder {
  private EarningHistory target;

  /**
   * Searches the whole window through its decor view, so setContentView must have run first.
   */
  @UiThread
  public EarningHistory_ViewBinding(EarningHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if any id is missing or the view is not of the expected class.
   */
  @UiThread
  public EarningHistory_ViewBinding(EarningHistory target, View source) {
    this.target = target;

    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
  }

  /**
   * A second call throws IllegalStateException, because the target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarningHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BindData = null;
    target.AdLinear = null;
    target.btnBanner = null;
  }
}
