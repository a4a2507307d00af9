/*
 * Fills SelectedRedeem's eight view fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. Each typed lookup is required, so a
 * missing id or a view of the wrong class throws, naming the field. unbind nulls each field and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.norvivel.online.money.daily.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.online.money.daily.R;

public class SelectedRedeem_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private SelectedRedeem target;

  @UiThread
  public SelectedRedeem_ViewBinding(SelectedRedeem target) {
    // The activity's content view must already be set, or the lookups under the decor view fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedRedeem_ViewBinding(SelectedRedeem target, View source) {
    this.target = target;

    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.imgCoinType = Utils.findRequiredViewAsType(source, R.id.imgCoinType, "field 'imgCoinType'", ImageView.class);
    target.lblAmount = Utils.findRequiredViewAsType(source, R.id.lblAmount, "field 'lblAmount'", TextView.class);
    target.lblTotalCoin = Utils.findRequiredViewAsType(source, R.id.lblTotalCoin, "field 'lblTotalCoin'", TextView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so the fields can be reset after the stored reference is cleared.
    SelectedRedeem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.AdLinear = null;
    target.btnBanner = null;
    target.imgType = null;
    target.imgCoinType = null;
    target.lblAmount = null;
    target.lblTotalCoin = null;
    target.btnRedeem = null;
  }
}
