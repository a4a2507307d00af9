// Stand-in for the Facebook SDK (AccessTokenTracker); no network work. A type only.
package com.facebook;

public abstract class AccessTokenTracker {
}
