/*
 * Checks where SplashScreen sends the user while the test server answers. A stored login whose
 * profile has a mobile reaches MainActivity, one without a mobile reaches UserProfile, and no
 * login reaches LoginWith. An unknown user id stays on the screen with the server's toast. The
 * phone-state permission is either granted up front or requested, and a refusal points to the
 * app's settings. A settings file with a higher version code brings an update alert first, and the
 * server is restarted around that case with a temporary file.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvivel.online.money.daily.activities.LoginWith;
import com.norvivel.online.money.daily.activities.MainActivity;
import com.norvivel.online.money.daily.activities.SplashScreen;
import com.norvivel.online.money.daily.activities.UserProfile;
import com.norvivel.online.money.daily.services.SaveData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class SplashScreenTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashScreen launch(boolean permitted) {
        // Leaving READ_PHONE_STATE ungranted when permitted is false makes the activity request
        // it.
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static String next(SplashScreen splash) throws Exception {
        // A one-element array lets the lambda keep the intent it found, so the caller does not
        // have to fetch it twice.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Logs in a new server user, with a completed profile when mobile is not null. */
    private void logIn(String mobile) throws Exception {
        JsonObject user = newUser();
        if (mobile != null) {
            JsonObject profile = new JsonObject();
            profile.addProperty("unique_id", user.get("unique_id").getAsString());
            profile.addProperty("country", "India");
            profile.addProperty("mobile_no", mobile);
            call("UpdateProfile", profile);
        }
        // Marks the device as logged in as that user, so SplashScreen checks the user with the
        // server.
        SaveData.setLogin(app, true);
        SaveData.setUniqueID(app, user.get("unique_id").getAsString());
    }

    /** Restarts the server on its port, reading the settings file at path (null: the default one). */
    private static void restartServer(String path) throws Exception {
        // Keeps the same port so later calls still reach the server. The property picks the
        // settings file the new server reads, and clearing it falls back to the default.
        int port = server.port();
        server.stop();
        if (path == null) {
            System.clearProperty("server.settings");
        } else {
            System.setProperty("server.settings", path);
        }
        server = AppServer.start(port);
    }

    @Test
    public void loggedInUserWithMobileReachesMainActivity() throws Exception {
        logIn("9876543210");
        assertEquals(MainActivity.class.getName(), next(launch(true)));
    }

    @Test
    public void loggedInUserWithoutMobileGoesToUserProfile() throws Exception {
        logIn(null);
        assertEquals(UserProfile.class.getName(), next(launch(true)));
    }

    @Test
    public void notLoggedInGoesToLoginWith() throws Exception {
        assertEquals(LoginWith.class.getName(), next(launch(true)));
    }

    @Test
    public void newerServerVersionShowsUpdateAlertWhoseCancelContinues() throws Exception {
        // Reads the current settings file, from the property or the default path, and sets
        // package.version_code to 11, which the test expects to be newer than the app.
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                new File(System.getProperty("server.settings", "stubs/server/settings.json")).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        settings.getAsJsonObject("package").addProperty("version_code", 11);
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        // Kept so that finally can restart the server with its usual file even if an assert fails.
        String usual = System.getProperty("server.settings");
        restartServer(file.getPath());
        try {
            logIn("9876543210");
            SplashScreen splash = launch(true);
            // The update alert holds back navigation until its cancel button, which continues to
            // MainActivity.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("Please Update the Application", message());
            assertNull(shadowOf(splash).getNextStartedActivity());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(MainActivity.class.getName(), next(splash));
        } finally {
            restartServer(usual);
        }
    }

    @Test
    public void withoutPermissionItIsRequestedAndItsGrantContinues() throws Exception {
        SplashScreen splash = launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Clears the intent recorded for the permission request itself, so the later null check
        // sees only real navigation.
        shadowOf(splash).getNextStartedActivity(); // the request's own intent
        // A denial brings a toast and a dialog pointing to settings, and nothing is started.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> "Unable to get Permission".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please allow the permission from the app's settings.", message());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Granting it afterwards, with no login stored, continues to LoginWith.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LoginWith.class.getName(), next(splash));
    }

    @Test
    public void unknownUserGetsServerMessageAndStays() throws Exception {
        SaveData.setLogin(app, true);
        // An id the server does not know gets the toast "User not found", and nothing is started.
        SaveData.setUniqueID(app, "no-such-user");
        SplashScreen splash = launch(true);
        waitUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
