// Stand-in for Google Play services (ConnectionResult); no network work.
package com.google.android.gms.common;

public class ConnectionResult {
}
