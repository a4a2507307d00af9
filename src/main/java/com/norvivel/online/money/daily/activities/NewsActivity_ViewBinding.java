/*
 * Binds NewsActivity's three annotated views: the constructors look each one up in the source
 * view, the window's decor view by default, and write it into the activity's field, failing if a
 * view is missing or of the wrong type. unbind clears those fields once.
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

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        target.AdLinear = Utils.findRequiredViewAsType(source, R.id.AdLinear, "field 'AdLinear'", LinearLayout.class);
        target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btnBanner, "field 'btnBanner'", Button.class);
        target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AdLinear = null;
        target.btnBanner = null;
        target.BindData = null;
    }
}
