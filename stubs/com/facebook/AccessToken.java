// Stand-in for the Facebook SDK (AccessToken); no network work. The current token holds the
// profile the host handed in with the login result (see CallbackManager).
package com.facebook;

public class AccessToken {
    static AccessToken current;

    final String id;
    final String name;
    final String email;

    AccessToken(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
