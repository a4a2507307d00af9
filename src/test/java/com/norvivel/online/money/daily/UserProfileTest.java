/*
 * Tests the profile screen, which takes the device's country from its last GPS fix and saves a
 * mobile number for the logged-in user on the test server. The FoundGeocoder shadow makes every
 * reverse geocode return the addresses that locate stores, and locate also sets or clears the GPS
 * last-known location. Before each test, logIn makes a user and grants the phone and location
 * permissions. save types a number, presses Save and returns the field's error, savedMobile reads
 * the country and number back from the server, and next waits for the activity the screen starts.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.MainActivity;
import com.norvivel.online.money.daily.activities.UserProfile;
import com.norvivel.online.money.daily.services.SaveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow replaces Geocoder for every test in this class.
 */
@Config(shadows = UserProfileTest.FoundGeocoder.class)
public class UserProfileTest extends AppTest {

    /** The host's geocoder: every Geocoder finds the addresses set here. */
    @Implements(Geocoder.class)
    public static class FoundGeocoder {
        /**
         * Static, so every Geocoder shares it; locate swaps in a new list on each call, and each
         * test calls it first.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the list itself, so a test that
            // edits an address afterwards changes what the screen finds.
            return found;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        user = newUser();
        // Storing the new user's unique_id makes the screen act as that server user.
        SaveData.setUniqueID(app, user.get("unique_id").getAsString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Puts the device at that place, in that country (null: no location fix). */
    private static void locate(String country) {
        FoundGeocoder.found = new ArrayList<>();
        // With a null country the location stays null, so the GPS provider has no last-known fix
        // and the geocoder list is empty.
        Location location = null;
        if (country != null) {
            Address address = new Address(Locale.getDefault());
            address.setCountryName(country);
            FoundGeocoder.found.add(address);
            location = new Location(LocationManager.GPS_PROVIDER);
            // The coordinates only need to exist; FoundGeocoder ignores them.
            location.setLatitude(28.61);
            location.setLongitude(77.21);
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static String save(UserProfile profile, String mobile) {
        TextView number = profile.findViewById(R.id.txtMobileNumber);
        number.setText(mobile);
        // Clears any error left by an earlier save in the same test, so a null result means this
        // press passed validation.
        number.setError(null);
        profile.findViewById(R.id.btnSave).performClick();
        return number.getError() == null ? null : number.getError().toString();
    }

    private String savedMobile() {
        synchronized (server) {
            for (JsonObject u : server.users) {
                if (u.get("unique_id").equals(user.get("unique_id"))) {
                    // Gives "country number", e.g. "India 9876543210", or null while mobile_no is
                    // JSON null, meaning nothing was saved.
                    return u.get("mobile_no").isJsonNull() ? null : u.get("country").getAsString() + " " + u.get("mobile_no").getAsString();
                }
            }
        }
        return null;
    }

    private static String next(UserProfile profile) throws Exception {
        // A one-element array lets the lambda hand the intent out; getNextStartedActivity removes
        // each intent it returns, so the loop keeps the one it found.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void indianTenDigitNumberIsSavedAndOpensMainActivity() throws Exception {
        locate("India");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals("India", ((TextView) profile.findViewById(R.id.txtCountry)).getText().toString());
        assertNull(save(profile, "9876543210"));
        assertEquals(MainActivity.class.getName(), next(profile));
        assertEquals("India 9876543210", savedMobile());
    }

    @Test
    public void indianNumberMustBeGivenAndTenDigits() throws Exception {
        locate("India");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals("Please enter your mobile number", save(profile, ""));
        assertEquals("Please check your mobile number", save(profile, "987654321"));
        TextView number = profile.findViewById(R.id.txtMobileNumber);
        number.setText("98765432101");
        // The field keeps at most ten characters, so the eleven-digit text is cut to its first
        // ten.
        assertEquals("9876543210", number.getText().toString());
        // Neither failed validation reached the server.
        assertNull(savedMobile());
    }

    @Test
    public void otherCountryTakesAnyLength() throws Exception {
        locate("Nepal");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertNull(save(profile, "98123"));
        assertEquals(MainActivity.class.getName(), next(profile));
        assertEquals("Nepal 98123", savedMobile());
    }

    @Test
    public void withoutLocationSaveRetriesUntilACountryIsFound() throws Exception {
        locate(null);
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        // Without a fix the screen opens the GPS settings prompt at once.
        assertEquals("GPS is not enabled. Do you want to go to settings menu?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        Button save = profile.findViewById(R.id.btnSave);
        assertNull(save(profile, "9876543210"));
        // With no country the press sends nothing and the button becomes Retry.
        assertEquals("Retry", save.getText().toString());
        locate("India");
        // An address without a country name still counts as no country, so Retry stays.
        FoundGeocoder.found.get(0).setCountryName(null);
        save.performClick();
        assertEquals("Retry", save.getText().toString());
        // A fresh address, now with its country name set.
        locate("India");
        save.performClick();
        assertEquals("Save", save.getText().toString());
        assertEquals("India", ((TextView) profile.findViewById(R.id.txtCountry)).getText().toString());
        // Retry only fills in the country; saving takes another press.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertNull(savedMobile());
    }

    @Test
    public void newUserIsAskedForLocationAndSavesAfterGrantAndRetry() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locate("India");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The permission request is recorded as a started intent with no component; reading it
        // here clears it before next looks for MainActivity.
        assertNull(shadowOf(profile).getNextStartedActivity().getComponent()); // the permission request
        Button save = profile.findViewById(R.id.btnSave);
        assertEquals("Retry", save.getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, Retry reads the location again.
        save.performClick();
        assertEquals("India", ((TextView) profile.findViewById(R.id.txtCountry)).getText().toString());
        assertNull(save(profile, "9812345678"));
        assertEquals(MainActivity.class.getName(), next(profile));
        assertEquals("India 9812345678", savedMobile());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void unknownUserGetsServerMessage() throws Exception {
        locate("India");
        // An id the server doesn't know, so the save request is refused.
        SaveData.setUniqueID(app, "no-such-user");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        save(profile, "9876543210");
        // The toast appears only after the server answers, so it is polled for.
        waitUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
