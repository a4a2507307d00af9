// Stand-in for Google Play services (Api); no network work.
package com.google.android.gms.common.api;

public class Api<O> {
    public Api(String name) {
    }
}
