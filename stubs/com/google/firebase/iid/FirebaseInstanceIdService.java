// Stand-in for Firebase Instance ID (FirebaseInstanceIdService); no network work. Nothing calls
// onTokenRefresh but the host.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
