/*
 * Plays the coin-flip screen for a fresh server user with a preset count of today's completed
 * flips. It checks what each toss produces: the dialog, the completed label, the stored count and
 * the server credits. start seeds the user and count before the activity exists, startPlaying puts
 * it one win short of 10, and toss runs a flip by advancing the main looper. Because the outcome
 * varies, tests loop up to 40 tosses until the result they need appears.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.FlipCoin;
import com.norvivel.online.money.daily.services.SaveData;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FlipCoinTest extends AppTest {
    /**
     * Game id of the coin flip, matched against server entries to count credits.
     */
    private static final String FLIP = "514bc21f-aa02-4730-83cc-47d820de6185";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Id of the user behind the current screen; set by start and read by credits.
     */
    private String uid;

    /**
     * The saved id and done-count are written before the activity is built, so the screen starts
     * from them.
     */
    private FlipCoin start(int done) throws Exception {
        waitUntil(() -> !SaveData.getTodayDate(app).isEmpty()); // the server date is in: no reset after this
        uid = newUser().get("unique_id").getAsString();
        SaveData.setUniqueID(app, uid);
        SaveData.setTodayDiceCount(app, done);
        return Robolectric.buildActivity(FlipCoin.class).setup().get();
    }

    /**
     * Nine flips done makes the next winning toss the tenth. Waiting for the coin label to read
     * "10" lets the screen finish loading before Heads is chosen.
     */
    private FlipCoin startPlaying() throws Exception {
        FlipCoin coin = start(9);
        waitUntil(() -> text(coin, R.id.lblCoins).equals("10"));
        coin.findViewById(R.id.Heads).performClick();
        return coin;
    }

    /** Tosses with Heads chosen, runs the flipping to its end and tells whether Heads came up. */
    private static boolean toss(FlipCoin coin) {
        coin.findViewById(R.id.btnRollDice).performClick();
        assertTrue(FlipCoin.IsRun);
        // Four seconds of main-looper time runs the flip to its end; the static IsRun flag is
        // checked true before and false after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(FlipCoin.IsRun);
        return text(coin, R.id.lblAns).equals("Heads");
    }

    /**
     * Counts this user's server entries for the flip game; has("game_id") skips entries that carry
     * no game id.
     */
    private int credits() {
        synchronized (server) {
            return (int) server.entries.stream().filter(e -> e.get("user_unique_id").getAsString().equals(uid)
                    && e.has("game_id") && e.get("game_id").getAsString().equals(FLIP)).count();
        }
    }

    @Test
    public void wonTossCountsTenthCreditsLostTossDoesNot() throws Exception {
        // Loops at most 40 tosses and stops once both a loss and a credited win have been seen.
        boolean lost = false, credited = false;
        FlipCoin coin = null;
        for (int i = 0; i < 40 && !(lost && credited); i++) {
            if (coin == null) {
                coin = startPlaying();
            }
            // A win completes the day with one credit, so coin is cleared and the next pass starts
            // over with a new user.
            if (toss(coin)) {
                waitUntil(() -> dialogText(R.id.lblTitle).equals("Congratulations!"));
                assertTrue(dialogText(R.id.lblMessage).contains("you got 10 coin"));
                assertEquals("Complete : 10", text(coin, R.id.lblComplete));
                assertEquals(10, SaveData.getTodayDiceCount(app));
                assertEquals(1, credits());
                credited = true;
                coin = null;
            } else {
                assertEquals("Oops!", dialogText(R.id.lblTitle));
                assertTrue(dialogText(R.id.lblMessage).startsWith("Its's Tails"));
                assertEquals("Complete : 9", text(coin, R.id.lblComplete));
                assertEquals(9, SaveData.getTodayDiceCount(app));
                ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                lost = true;
            }
        }
        assertTrue(lost && credited);
    }

    /**
     * With 10 already done, the Completed dialog shows at start. A toss with no side chosen only
     * toasts. With Tails chosen it does not flip but shows a new Completed dialog, whose OK
     * finishes the screen.
     */
    @Test
    public void completedDayShowsDialogAndTossAsksForSide() throws Exception {
        FlipCoin coin = start(10);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("Completed", dialogText(R.id.lblTitle));
        coin.findViewById(R.id.btnRollDice).performClick();
        assertEquals("Please select any one coin side!!!", ShadowToast.getTextOfLatestToast());
        coin.findViewById(R.id.Tails).performClick();
        coin.findViewById(R.id.btnRollDice).performClick();
        assertFalse(FlipCoin.IsRun);
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertEquals("Completed", dialogText(R.id.lblTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(coin.isFinishing());
    }

    /**
     * Offline, losses are dismissed until Heads comes up. The tenth win then shows as complete on
     * screen, yet the saved count stays 9 and the server records no credit.
     */
    @Test
    public void tenthWinOfflineIsNotCounted() throws Exception {
        FlipCoin coin = startPlaying();
        online(false);
        for (int i = 0; i < 40 && !toss(coin); i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals("Complete : 10", text(coin, R.id.lblComplete));
        assertEquals(9, SaveData.getTodayDiceCount(app));
        assertEquals(0, credits());
    }

    /**
     * Crediting the game beforehand (its reply is not checked) leaves the tenth win's credit
     * refused. The screen then shows Completed without a coins message and saves 10. The server
     * still holds only the one earlier credit.
     */
    @Test
    public void creditRefusedByServerCompletesWithoutCoins() throws Exception {
        FlipCoin coin = startPlaying();
        JsonObject body = new JsonObject();
        body.addProperty("user_unique_id", uid);
        body.addProperty("game_id", FLIP);
        call("GameWiseCredit", body);
        for (int i = 0; i < 40 && !toss(coin); i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        waitUntil(() -> dialogText(R.id.lblTitle).equals("Completed"));
        assertFalse(dialogText(R.id.lblMessage).contains("you got"));
        assertEquals(10, SaveData.getTodayDiceCount(app));
        assertEquals(1, credits());
    }
}
