/*
 * Connects ReferEarn's eleven view fields to the views with matching ids and later disconnects
 * them. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches a given root. Each lookup throws if the id is missing or the view is not the
 * requested type, so every field is non-null once construction returns. unbind nulls target first
 * and then every field, so the activity no longer holds the views and a second call throws
 * IllegalStateException.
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
import com.norvivel.online.money.daily.controller.SquareImageView;

public class ReferEarn_ViewBinding implements Unbinder {
  private ReferEarn target;

  @UiThread
  public ReferEarn_ViewBinding(ReferEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferEarn_ViewBinding(ReferEarn target, View source) {
    this.target = target;

    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.lblReferCode = Utils.findRequiredViewAsType(source, R.id.lblReferCode, "field 'lblReferCode'", TextView.class);
    // The six share icons are requested as SquareImageView, so the layout must declare that type
    // at these ids or the type check throws.
    target.imgWhatsApp = Utils.findRequiredViewAsType(source, R.id.imgWhatsApp, "field 'imgWhatsApp'", SquareImageView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.imgFacebook, "field 'imgFacebook'", SquareImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.imgInstagram, "field 'imgInstagram'", SquareImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.imgTwitter, "field 'imgTwitter'", SquareImageView.class);
    target.imgSkype = Utils.findRequiredViewAsType(source, R.id.imgSkype, "field 'imgSkype'", SquareImageView.class);
    target.imgLinkedin = Utils.findRequiredViewAsType(source, R.id.imgLinkedin, "field 'imgLinkedin'", SquareImageView.class);
    target.btnShareViaOther = Utils.findRequiredViewAsType(source, R.id.btnShareViaOther, "field 'btnShareViaOther'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferEarn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.lblReferCode = null;
    target.imgWhatsApp = null;
    target.imgFacebook = null;
    target.imgInstagram = null;
    target.imgTwitter = null;
    target.imgSkype = null;
    target.imgLinkedin = null;
    target.btnShareViaOther = null;
  }
}
