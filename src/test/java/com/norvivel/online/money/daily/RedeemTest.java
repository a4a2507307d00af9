/*
 * Exercises the redeem flow against the test server. Redeem lists the plans of the signed-in
 * user's country, a tap opens SelectedRedeem, and its button sends a request that the server
 * records in server.requests. A user whose profile lacks country and mobile gets a profile dialog
 * instead, whose OK asks for fine location before it opens UserProfile. Coins come from referrals
 * or game credits. A balance too low for the plan brings the server's message, and no request is
 * stored.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.Redeem;
import com.norvivel.online.money.daily.activities.RedeemHistory;
import com.norvivel.online.money.daily.activities.SelectedRedeem;
import com.norvivel.online.money.daily.activities.UserProfile;
import com.norvivel.online.money.daily.model.RedeemData;
import com.norvivel.online.money.daily.services.SaveData;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RedeemTest extends AppTest {

    /** A signed-in user of that country with a mobile number; its coins come from referred users. */
    static String user(String country, int referred) throws Exception {
        JsonObject user = newUser();
        String id = user.get("unique_id").getAsString();
        JsonObject profile = new JsonObject();
        profile.addProperty("unique_id", id);
        profile.addProperty("country", country);
        profile.addProperty("mobile_no", "9876543210");
        call("UpdateProfile", profile);
        for (int i = 0; i < referred; i++) {
            JsonObject refer = new JsonObject();
            // Each pass creates another new user and adds it under this user's referral code.
            refer.addProperty("unique_id", newUser().get("unique_id").getAsString());
            refer.addProperty("refrell_code", user.get("refrell_code").getAsString());
            call("AddParentReferCode", refer);
        }
        // Saved as the current user, so each call changes which user the next screen loads.
        SaveData.setUniqueID(RuntimeEnvironment.getApplication(), id);
        return id;
    }

    private static GridView plans(Redeem redeem) throws Exception {
        GridView grid = redeem.findViewById(R.id.BindData);
        // Returns only after the plan answer has filled the grid.
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /**
     * Opens Redeem, taps the first plan and checks that the started intent targets SelectedRedeem.
     * It then builds that screen from the same intent, so the screen receives whatever the tap put
     * in it.
     */
    private static SelectedRedeem openFirstPlan() throws Exception {
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        GridView grid = plans(redeem);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(redeem).getNextStartedActivity();
        assertEquals(SelectedRedeem.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SelectedRedeem.class, next).setup().get();
    }

    /**
     * Matches only a dialog that uses the app's layout with lblMessage, is still showing and has
     * exactly this text. A dismissed dialog, or one without the label, does not count.
     */
    private static Dialog waitForDialog(String message) throws Exception {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView label = d == null ? null : d.findViewById(R.id.lblMessage);
            return label != null && d.isShowing() && message.equals(label.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A new user without a profile opens Redeem and taps OK on the profile dialog. */
    private static Redeem profileDialogOk() throws Exception {
        // A fresh user has no country or mobile, so Redeem shows the profile dialog.
        SaveData.setUniqueID(RuntimeEnvironment.getApplication(), newUser().get("unique_id").getAsString());
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        waitForDialog("Please first complete your profile").findViewById(R.id.btnOk).performClick();
        return redeem;
    }

    @Test
    public void completeProfileListsItsCountrysPlans() throws Exception {
        user("India", 0);
        GridView grid = plans(Robolectric.buildActivity(Redeem.class).setup().get());
        // India has three plans, each marked with the lower-case country, and the first one costs
        // 100 coins.
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("india", ((RedeemData) grid.getAdapter().getItem(i)).getCountry());
        }
        assertEquals("100 Coin", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.lblTotalCoin)).getText().toString());

        // Switching to a Germany user reloads with two plans, the first of them PayPal.
        user("Germany", 0);
        grid = plans(Robolectric.buildActivity(Redeem.class).setup().get());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("paypal", ((RedeemData) grid.getAdapter().getItem(0)).getType());
    }

    @Test
    public void incompleteProfileShowsTheProfileDialog() throws Exception {
        Redeem redeem = profileDialogOk();
        ShadowActivity.PermissionsRequest asked = shadowOf(redeem).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Granting location opens UserProfile and closes Redeem.
        redeem.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(UserProfile.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void refusedLocationAsksAgainOrPointsToSettings() throws Exception {
        // Granted up front as SplashScreen would have done, so the only request left is for
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // granted on SplashScreen
        Redeem redeem = profileDialogOk();
        ShadowActivity.PermissionsRequest asked = shadowOf(redeem).getLastRequestedPermission();
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // While the rationale should be shown, a refusal toasts and asks again, which leaves a new
        // request record.
        shadowOf(redeem.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        redeem.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest again = shadowOf(redeem).getLastRequestedPermission();
        assertTrue(again != asked);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, again.requestedPermissions[0]);

        // Without the rationale, a refusal counts as final. A dialog offers Settings, the toast
        // follows within 100 ms, and Redeem stays open.
        shadowOf(redeem.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        redeem.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Settings", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(!redeem.isFinishing());
    }

    @Test
    public void enoughCoinsMakeAPendingRequestAndOkOpensHistory() throws Exception {
        // Two referrals are enough for the first plan of 100 coins, which pays 10.
        String id = user("India", 2);
        SelectedRedeem selected = openFirstPlan();
        // The amount label as rendered ends with a space.
        assertEquals("10 ", text(selected, R.id.lblAmount));
        selected.findViewById(R.id.btnRedeem).performClick();
        Dialog dialog = waitForDialog("Redeem request sent successfully");
        // The stored request belongs to this user, is pending and holds the plan's 100 coins.
        synchronized (server) {
            JsonObject request = server.requests.get(server.requests.size() - 1);
            assertEquals(id, request.get("user_unique_id").getAsString());
            assertEquals("pending", request.get("status").getAsString());
            assertEquals(100, request.get("coin").getAsInt());
        }
        // OK on the success dialog moves on to RedeemHistory.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(RedeemHistory.class.getName(), shadowOf(selected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooFewCoinsShowTheServersMessage() throws Exception {
        String id = user("India", 0);
        // This user's coins come from joining under another user's code plus one credit for each
        // of the three games whose ids SaveData holds. The test expects that total to stay below
        // the first plan's 100.
        JsonObject bonus = new JsonObject();
        bonus.addProperty("unique_id", id);
        bonus.addProperty("refrell_code", newUser().get("refrell_code").getAsString());
        assertTrue(call("AddParentReferCode", bonus).get("flag").getAsBoolean());
        for (String game : new String[]{SaveData.getFlipCoinID(RuntimeEnvironment.getApplication()),
                SaveData.getMathsPuzzleID(RuntimeEnvironment.getApplication()), SaveData.getGK_QuizID(RuntimeEnvironment.getApplication())}) {
            JsonObject credit = new JsonObject();
            credit.addProperty("user_unique_id", id);
            credit.addProperty("game_id", game);
            assertTrue(call("GameWiseCredit", credit).get("flag").getAsBoolean());
        }
        SelectedRedeem selected = openFirstPlan();
        selected.findViewById(R.id.btnRedeem).performClick();
        waitUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // No request at all was stored for this user.
        synchronized (server) {
            assertTrue(server.requests.stream().noneMatch(r -> r.get("user_unique_id").getAsString().equals(id)));
        }
    }
}
