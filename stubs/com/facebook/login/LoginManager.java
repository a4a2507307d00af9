// Stand-in for the Facebook SDK (LoginManager); no network work. The login intent (action
// "com.facebook.LOGIN", request code LOGIN_REQUEST_CODE) targets no activity; the host answers
// it (see CallbackManager).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored here; the SDK requests them.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
