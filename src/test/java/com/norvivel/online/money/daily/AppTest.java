package com.norvivel.online.money.daily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvivel.online.money.daily.services.GetServices;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.AppServer;

/**
 * Base of the app's tests: the server replacement from stubs/ runs on the loopback port that
 * GetServices.URL (the server.url setting) names, and the main looper is idled while the app
 * waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static, so it starts once and is shared by every test class in the run.
        if (server == null) {
            // URL must name an explicit port; without one getPort returns -1.
            server = AppServer.start(URI.create(GetServices.URL).getPort());
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        boolean reached = condition.call();
        // 500 rounds of 20 ms make up the ten seconds.
        for (int i = 0; i < 500 && !reached; i++) {
            // Idling runs the callbacks posted to the main looper. The real sleep lets the HTTP
            // work on other threads move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            reached = condition.call();
        }
        assertTrue("condition not reached", reached);
    }

    /** Takes the device's network down, or brings it back. */
    protected static void online(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what GetNetworkStatus reads as offline.
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Tells whether the main looper still has a task waiting, after running it for that long. */
    protected static boolean pendingAfter(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // A next task time of zero means nothing is scheduled.
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of that view in the latest dialog, "" when there is none. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        // Returns "" when there is no dialog or the dialog lacks that view.
        return view == null ? "" : view.getText().toString();
    }

    /** Posts a call to the server as the app does, and returns its answer. */
    protected static JsonObject call(String name, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(GetServices.URL + name).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole body one token. An empty body makes next throw.
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers a new user on the server and returns its data {unique_id, refrell_code, mobile_no}. */
    protected static JsonObject newUser() throws Exception {
        JsonObject body = new JsonObject();
        // A random login id gives every test a fresh user with no earlier credits.
        body.addProperty("login_id", UUID.randomUUID().toString());
        body.addProperty("user_name", "Test User");
        body.addProperty("email_id", "user@example.com");
        body.addProperty("reg_type", "google");
        return call("Android_Login", body).getAsJsonObject("data");
    }
}
