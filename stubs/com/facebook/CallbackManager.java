// Stand-in for the Facebook SDK (CallbackManager); no network work. The host answers the login
// intent (see LoginManager) with RESULT_OK and String extras "id", "name" and "email"; that
// profile becomes the current AccessToken.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class CallbackManager {
    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores requestCode, unlike the SDK, which routes results by it.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
            AccessToken.current = new AccessToken(
                    data.getStringExtra("id"),
                    data.getStringExtra("name"),
                    data.getStringExtra("email"));
        }
    }
}
