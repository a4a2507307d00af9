/*
 * Tests the referral-code screen: a valid code from another user credits 50 coins to each of the
 * two users exactly once and sets the saved verified flag, while bad codes credit nothing. start
 * saves a user's id and own code and opens the screen, verify types a code and presses Verify, and
 * entries lists a user's server credits as "kind amount", e.g. "bonus 50". Local checks show field
 * errors; codes that pass them are judged by the server, whose answer comes in a dialog.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.VerifyEarn;
import com.norvivel.online.money.daily.services.SaveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VerifyEarnTest extends AppTest {

    static VerifyEarn start(JsonObject user) {
        Context app = RuntimeEnvironment.getApplication();
        SaveData.setUniqueID(app, user.get("unique_id").getAsString());
        SaveData.setReferralCode(app, user.get("refrell_code").getAsString());
        return Robolectric.buildActivity(VerifyEarn.class).setup().get();
    }

    static void verify(VerifyEarn screen, String code) {
        ((EditText) screen.findViewById(R.id.txtEnterCode)).setText(code);
        screen.findViewById(R.id.btnVerify).performClick();
    }

    static List<String> entries(JsonObject user) {
        List<String> found = new ArrayList<>();
        synchronized (server) {
            for (JsonObject e : server.entries) {
                // Matches credits to the user by comparing unique ids as strings.
                if (e.get("user_unique_id").getAsString().equals(user.get("unique_id").getAsString())) {
                    found.add(e.get("kind").getAsString() + " " + e.get("amount").getAsString());
                }
            }
        }
        return found;
    }

    @Test
    public void validParentCodeCreditsOnceAndMarksVerified() throws Exception {
        JsonObject user = newUser();
        JsonObject parent = newUser();
        VerifyEarn screen = start(user);
        // The surrounding spaces must be trimmed before the code is checked.
        verify(screen, " " + parent.get("refrell_code").getAsString() + " ");
        waitUntil(() -> dialogText(R.id.lblTitle).equals("Congratulations!"));
        assertTrue(dialogText(R.id.lblMessage).endsWith("You get 50 coin"));
        assertTrue(SaveData.getIsVerify(screen));
        assertEquals("[bonus 50]", entries(user).toString());
        assertEquals("[down_earning 50]", entries(parent).toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(screen.isFinishing());

        // A screen opened while the flag is set shows the already-verified message without any
        // server call.
        Robolectric.buildActivity(VerifyEarn.class).setup();
        assertEquals("You are already verified your team", dialogText(R.id.lblMessage));
        // Clearing only the local flag lets a second code reach the server, which refuses it
        // because a parent is already set.
        SaveData.setIsVerify(screen, false);
        verify(Robolectric.buildActivity(VerifyEarn.class).setup().get(), newUser().get("refrell_code").getAsString());
        waitUntil(() -> dialogText(R.id.lblMessage).equals("Parent already added"));
        assertFalse(SaveData.getIsVerify(screen));
        // The refused attempt adds no second bonus.
        assertEquals("[bonus 50]", entries(user).toString());
    }

    @Test
    public void badCodesShowTheirErrorsAndCreditNothing() throws Exception {
        JsonObject user = newUser();
        VerifyEarn screen = start(user);
        EditText input = screen.findViewById(R.id.txtEnterCode);
        // Blank input, five and seven characters and the user's own code all fail locally; the
        // six-character "zzzzzz" below is the case that reaches the server.
        String[][] cases = {{"  ", "Please enter your code"}, {"AB12C", "Please check your code"},
                {"AB12CDE", "Please check your code"}, {user.get("refrell_code").getAsString(), "Please do not enter your code"}};
        for (String[] c : cases) {
            // Clears the previous case's error so each check reads only its own.
            input.setError(null);
            verify(screen, c[0]);
            // The input is the assert message, so a failure names the case.
            assertEquals(c[0], c[1], String.valueOf(input.getError()));
        }
        verify(screen, "zzzzzz");
        waitUntil(() -> dialogText(R.id.lblMessage).equals("Invalid refer code"));
        assertFalse(SaveData.getIsVerify(screen));
        assertTrue(entries(user).isEmpty());
    }
}
