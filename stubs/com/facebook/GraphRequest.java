// Stand-in for the Facebook SDK (GraphRequest); no network work. The me-request answers, on the
// main thread, with the id, name and email held by the token it was made with.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers with the token's own id, name and email and ignores the stored parameters, unlike
     * the SDK, which requests the fields they name from the Graph API.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                if (accessToken != null) {
                    object = new JSONObject();
                    try {
                        object.put("id", accessToken.id);
                        object.put("name", accessToken.name);
                        object.put("email", accessToken.email);
                    } catch (JSONException e) {
                        object = null;
                    }
                }
                callback.onCompleted(object, new GraphResponse());
            }
        });
    }
}
