package com.norvivel.online.money.daily.services;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

/**
 * Hands out the HTTP client the screens post with. A new client is made on every call.
 */
public class GetData
{
    /**
     * isSync true gives a client that runs the request on the calling thread; every caller passes
     * false and gets the usual asynchronous client, whose answers arrive on the main thread.
     */
    public static AsyncHttpClient GetClient(Context context, boolean isSync)
    {
        // SyncHttpClient blocks the calling thread until the answer is in, so it must not be used
        // on the main thread.
        if (isSync)
        {
            return new SyncHttpClient();
        }
        return new AsyncHttpClient();
    }
}
