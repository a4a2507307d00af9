package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.LoginWith;
import com.norvivel.online.money.daily.activities.MainActivity;
import com.norvivel.online.money.daily.activities.SplashScreen;
import com.norvivel.online.money.daily.activities.UserProfile;
import com.norvivel.online.money.daily.services.SaveData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashScreenTest extends AppTest {

    private Intent startSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        final SplashScreen splash = controller.get();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loggedInUserWithMobileReachesMainActivity() throws Exception {
        JsonObject user = newUser();
        JsonObject profile = new JsonObject();
        profile.addProperty("unique_id", user.get("unique_id").getAsString());
        profile.addProperty("country", "India");
        profile.addProperty("mobile_no", "9876543210");
        call("UpdateProfile", profile);
        SaveData.setLogin(RuntimeEnvironment.getApplication(), true);
        SaveData.setUniqueID(RuntimeEnvironment.getApplication(), user.get("unique_id").getAsString());
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
