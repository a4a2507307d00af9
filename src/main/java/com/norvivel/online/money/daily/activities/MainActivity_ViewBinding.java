/*
 * Fills MainActivity's fifteen view fields from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view as that tree. Each lookup is required and
 * typed, so a missing id or a view of another class makes binding throw, with the quoted field
 * name in the message. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window content, so the activity must already have called
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the lookup fails.
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.btnBrainGame = Utils.findRequiredViewAsType(source, R.id.btnBrainGame, "field 'btnBrainGame'", Button.class);
    target.btnFlipCoin = Utils.findRequiredViewAsType(source, R.id.btnFlipCoin, "field 'btnFlipCoin'", Button.class);
    target.btnGkQuiz = Utils.findRequiredViewAsType(source, R.id.btnGkQuiz, "field 'btnGkQuiz'", Button.class);
    target.btnTodayOffer = Utils.findRequiredViewAsType(source, R.id.btnTodayOffer, "field 'btnTodayOffer'", Button.class);
    target.btnReferEarn = Utils.findRequiredViewAsType(source, R.id.btnReferEarn, "field 'btnReferEarn'", Button.class);
    target.btnVerifyEarn = Utils.findRequiredViewAsType(source, R.id.btnVerifyEarn, "field 'btnVerifyEarn'", Button.class);
    target.btnMyTeam = Utils.findRequiredViewAsType(source, R.id.btnMyTeam, "field 'btnMyTeam'", Button.class);
    target.btnEarningReport = Utils.findRequiredViewAsType(source, R.id.btnEarningReport, "field 'btnEarningReport'", Button.class);
    target.btnEarningHistory = Utils.findRequiredViewAsType(source, R.id.btnEarningHistory, "field 'btnEarningHistory'", Button.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    target.btnRedeemHistory = Utils.findRequiredViewAsType(source, R.id.btnRedeemHistory, "field 'btnRedeemHistory'", Button.class);
    target.btnNews = Utils.findRequiredViewAsType(source, R.id.btnNews, "field 'btnNews'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the view fields can still be reset
    // through it below.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the views be released while the activity object is still held.
    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.btnBrainGame = null;
    target.btnFlipCoin = null;
    target.btnGkQuiz = null;
    target.btnTodayOffer = null;
    target.btnReferEarn = null;
    target.btnVerifyEarn = null;
    target.btnMyTeam = null;
    target.btnEarningReport = null;
    target.btnEarningHistory = null;
    target.btnRedeem = null;
    target.btnRedeemHistory = null;
    target.btnNews = null;
  }
}
