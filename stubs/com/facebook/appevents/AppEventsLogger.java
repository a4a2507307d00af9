// Stand-in for the Facebook SDK (AppEventsLogger); no network work, logs nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
