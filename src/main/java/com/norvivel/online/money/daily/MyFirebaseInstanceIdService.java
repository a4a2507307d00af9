/*
 * Reads the messaging token again when it is refreshed and logs only whether one was returned, not
 * its value. The new token is not stored here.
 */
package com.norvivel.online.money.daily;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyRefreshedToken", refreshedToken != null ? "Token refreshed" : "Token unavailable");
    }
}
