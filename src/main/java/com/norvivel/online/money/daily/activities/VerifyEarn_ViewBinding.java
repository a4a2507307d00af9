/*
 * Connects VerifyEarn's five view fields to views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id and fails if a view is missing or has the wrong type. unbind nulls every field and can
 * succeed only once.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class VerifyEarn_ViewBinding implements Unbinder {
  private VerifyEarn target;

  @UiThread
  public VerifyEarn_ViewBinding(VerifyEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEarn_ViewBinding(VerifyEarn target, View source) {
    this.target = target;

    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    // txtEnterCode is looked up as an EditText because VerifyEarn reads it and sets errors on it.
    target.txtEnterCode = Utils.findRequiredViewAsType(source, R.id.txtEnterCode, "field 'txtEnterCode'", EditText.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btnVerify, "field 'btnVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEarn target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.txtEnterCode = null;
    target.btnVerify = null;
  }
}
