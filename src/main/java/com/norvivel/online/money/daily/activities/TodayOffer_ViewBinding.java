/*
 * ButterKnife binding for TodayOffer. The constructor looks up each bound view in the source view
 * and assigns it to the matching field, and unbind clears those fields again. Lookups are required
 * and type-checked, so a missing id or a wrong view type fails at bind time.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class TodayOffer_ViewBinding implements Unbinder {
  private TodayOffer target;

  /**
   * Binds against the activity's decor view, so the whole window hierarchy is searched.
   */
  @UiThread
  public TodayOffer_ViewBinding(TodayOffer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayOffer_ViewBinding(TodayOffer target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name
    // appears in that error message.
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.divClick = Utils.findRequiredViewAsType(source, R.id.divClick, "field 'divClick'", LinearLayout.class);
    target.divDownload = Utils.findRequiredViewAsType(source, R.id.divDownload, "field 'divDownload'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btnClick, "field 'btnClick'", Button.class);
  }

  /**
   * Clears target first, so a second call finds it null and throws. Afterwards the activity's
   * bound fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    TodayOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.divClick = null;
    target.divDownload = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.btnClick = null;
  }
}
