/*
 * Wires LoginWith's three ImageView fields to their views by id and clears them again. The
 * one-argument constructor searches the activity's decor view for the views, and unbind nulls the
 * fields.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class LoginWith_ViewBinding implements Unbinder {
  private LoginWith target;

  @UiThread
  public LoginWith_ViewBinding(LoginWith target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWith_ViewBinding(LoginWith target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageView.class);
    target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btnGoogle, "field 'btnGoogle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWith target = this.target;
    // Setting target to null marks the binding as cleared, which is what makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.btnFacebook = null;
    target.btnGoogle = null;
  }
}
