// Stand-in for Google Sign-In (GoogleSignIn); no network work. The host answers the sign-in
// intent with a result Intent whose String extras "id", "displayName", "givenName", "familyName",
// "email" and "photoUrl" carry the account; that account is then the last signed-in one until
// GoogleSignInClient.revokeAccess or signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = null;
        if (data != null && data.getStringExtra("id") != null) {
            account = new GoogleSignInAccount(
                    data.getStringExtra("id"),
                    data.getStringExtra("displayName"),
                    data.getStringExtra("givenName"),
                    data.getStringExtra("familyName"),
                    data.getStringExtra("email"),
                    data.getStringExtra("photoUrl"));
            lastAccount = account;
        }
        final GoogleSignInAccount result = account;
        return new Task<GoogleSignInAccount>() {
            @Override
            public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
                if (result == null) {
                    // An exceptionType that ApiException is not gives ClassCastException here,
                    // where the real Task throws RuntimeExecutionException.
                    throw exceptionType.cast(new ApiException("No account in the sign-in result"));
                }
                return result;
            }
        };
    }
}
