// Stand-in for the Facebook SDK (FacebookSdk); no network work.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
