/*
 * Drives the sign-in screen through its Google and Facebook buttons without real providers. signIn
 * takes the intent each button starts and answers it with a result holding the account fields; the
 * screen then logs in or registers on the replacement server. next waits for the screen it opens,
 * and serverUser and assertRegistered compare the server's stored user with SaveData. Each test
 * starts from a fresh screen with the phone-state permission granted and any Google account signed
 * out.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.LoginWith;
import com.norvivel.online.money.daily.activities.MainActivity;
import com.norvivel.online.money.daily.activities.UserProfile;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginWithTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoginWith login;

    @Before
    public void startLogin() {
        // The permission is granted before GetAllIMEI reads device ids into
        // MyApplication.All_IMEI. Signing out clears an account an earlier test may have left, and
        // only then is the screen built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyApplication.All_IMEI = GetServices.GetAllIMEI(app);
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        login = Robolectric.buildActivity(LoginWith.class).setup().get();
    }

    /** Taps the button and answers the sign-in screen it opens with that account. */
    private void signIn(int button, String... extras) {
        // extras is read as key, value pairs, so an odd count throws; no extras gives an empty
        // result.
        login.findViewById(button).performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, data);
    }

    private String next() throws Exception {
        // A one-element array lets the lambda keep the intent it found.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /**
     * Searches the server's users by login_id under its lock; returns null if none matches.
     */
    private JsonObject serverUser(String loginId) {
        synchronized (server) {
            for (JsonObject user : server.users) {
                if (user.get("login_id").getAsString().equals(loginId)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * A new account must open UserProfile and be stored with the given reg_type. It must also
     * leave its unique id and a six-character A-Z/0-9 referral code in SaveData, both equal to the
     * server's.
     */
    private void assertRegistered(String loginId, String regType) throws Exception {
        assertEquals(UserProfile.class.getName(), next());
        JsonObject user = serverUser(loginId);
        assertEquals(regType, user.get("reg_type").getAsString());
        assertEquals(user.get("unique_id").getAsString(), SaveData.getUniqueID(app));
        assertTrue(SaveData.getReferralCode(app).matches("[A-Z0-9]{6}"));
        assertEquals(user.get("refrell_code").getAsString(), SaveData.getReferralCode(app));
    }

    @Test
    public void googleAccountRegistersAndOpensUserProfile() throws Exception {
        // A random id makes the account new to the server, so signing in registers it.
        String id = UUID.randomUUID().toString();
        // Google results carry the name as displayName, stored by the server as user_name;
        // Facebook uses "name" instead.
        signIn(R.id.btnGoogle, "id", id, "displayName", "Asha Rao", "email", "asha@example.com");
        assertRegistered(id, "google");
        assertEquals("Asha Rao", serverUser(id).get("user_name").getAsString());
    }

    @Test
    public void facebookAccountRegistersAndOpensUserProfile() throws Exception {
        String id = UUID.randomUUID().toString();
        signIn(R.id.btnFacebook, "id", id, "name", "Ravi Kumar", "email", "ravi@example.com");
        assertRegistered(id, "facebook");
        assertEquals("ravi@example.com", serverUser(id).get("email_id").getAsString());
    }

    @Test
    public void returningUserWithMobileOpensMainActivity() throws Exception {
        String id = UUID.randomUUID().toString();
        JsonObject body = new JsonObject();
        body.addProperty("login_id", id);
        body.addProperty("reg_type", "google");
        JsonObject profile = new JsonObject();
        profile.addProperty("unique_id", call("Android_Login", body).getAsJsonObject("data").get("unique_id").getAsString());
        profile.addProperty("country", "India");
        profile.addProperty("mobile_no", "9876543210");
        call("UpdateProfile", profile);
        signIn(R.id.btnGoogle, "id", id);
        assertEquals(MainActivity.class.getName(), next());
        assertEquals(profile.get("unique_id").getAsString(), SaveData.getUniqueID(app));
    }

    @Test
    public void offlineSignInStopsRetryingOnceClosed() throws Exception {
        // Built here so the test owns the controller and can destroy it. Offline, pendingAfter is
        // true a second after the attempt and false once the screen is destroyed.
        ActivityController<LoginWith> screen = Robolectric.buildActivity(LoginWith.class).setup();
        login = screen.get();
        online(false);
        signIn(R.id.btnGoogle, "id", UUID.randomUUID().toString());
        assertTrue(pendingAfter(Duration.ofSeconds(1)));
        screen.pause().stop().destroy();
        assertFalse(pendingAfter(Duration.ofSeconds(1)));
    }

    @Test
    public void refusedOrCancelledSignInStaysAndSignsOut() throws Exception {
        // An empty id makes the server answer with an error shown as a toast; the Google account
        // is then signed out and no unique id is saved.
        signIn(R.id.btnGoogle, "id", "");
        waitUntil(() -> "login_id is required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals("", SaveData.getUniqueID(app));

        // A result with no account fields leaves the login flag off and opens no screen.
        signIn(R.id.btnGoogle);
        assertFalse(SaveData.getLogin(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
