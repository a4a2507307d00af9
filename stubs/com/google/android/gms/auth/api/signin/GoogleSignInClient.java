// Stand-in for Google Sign-In (GoogleSignInClient); no network work. The sign-in intent targets
// no activity; the host answers it (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public void revokeAccess() {
        GoogleSignIn.lastAccount = null;
    }

    public void signOut() {
        GoogleSignIn.lastAccount = null;
    }
}
