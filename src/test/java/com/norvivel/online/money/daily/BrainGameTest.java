/*
 * Drives the maths screen against the test server: each test registers a fresh user, presets the
 * day's solved count and then answers through the real views. The preset count picks the path. At
 * 18 or 19, one or two answers remain before the 20th, which is the one that asks the server for a
 * credit. At 20, the finished-day dialog opens at start. Credits are checked against the server's
 * own record, so a refused or offline attempt can be told apart from a granted one.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.BrainGame;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrainGameTest extends AppTest {
    /**
     * The game id that maths credits carry; credits() counts server entries that have it.
     */
    private static final String MATHS = "6e8aa74d-39ac-4de8-be15-307ce65a4550";
    private final Application app = RuntimeEnvironment.getApplication();
    private String uid;

    private BrainGame start(int done) throws Exception {
        waitUntil(() -> !SaveData.getTodayDate(app).isEmpty()); // the server date is in: no reset after this
        uid = newUser().get("unique_id").getAsString();
        SaveData.setUniqueID(app, uid);
        // Presetting the count lets a test start just below or at the daily limit of 20 without
        // answering every question.
        SaveData.setTodayMathsCount(app, done);
        return Robolectric.buildActivity(BrainGame.class).setup().get();
    }

    private static void pick(BrainGame game, boolean right) {
        // Picks the first of the four labels whose text matches (right) or differs from (wrong)
        // the operator the screen holds as correct; if none fits, only submit is pressed.
        for (int id : new int[]{R.id.lblAns1, R.id.lblAns2, R.id.lblAns3, R.id.lblAns4}) {
            if (text(game, id).equals(BrainGame.Operator) == right) {
                game.findViewById(id).performClick();
                break;
            }
        }
        game.findViewById(R.id.btnSubmit).performClick();
    }

    private int credits() {
        // The entries are read under the server's lock, so a request being handled cannot change
        // them mid-count.
        synchronized (server) {
            return (int) server.entries.stream().filter(e -> e.get("user_unique_id").getAsString().equals(uid)
                    && e.has("game_id") && e.get("game_id").getAsString().equals(MATHS)).count();
        }
    }

    @Test
    public void rightOperatorCountsAndTwentiethCredits() throws Exception {
        BrainGame game = start(18);
        // A coin label of 15 shows the game's reward has arrived from the server, and a non-empty
        // answer shows a question is loaded.
        waitUntil(() -> text(game, R.id.lblCoins).equals("15") && !text(game, R.id.lblAns).isEmpty());
        pick(game, true);
        assertEquals("Hurry!", dialogText(R.id.lblTitle));
        assertEquals("Complete : 19", text(game, R.id.lblComplete));
        assertEquals(19, SaveData.getTodayMathsCount(app));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Advancing the looper three seconds lets the screen's delayed step run, which clears the
        // selection before the next pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, BrainGame.IsSelect);
        pick(game, true);
        waitUntil(() -> dialogText(R.id.lblTitle).equals("Completed"));
        assertTrue(dialogText(R.id.lblMessage).contains("you got 15 coin"));
        assertEquals("Complete : 20", text(game, R.id.lblComplete));
        assertEquals(20, SaveData.getTodayMathsCount(app));
        // Exactly one credit, because only the 20th answer asked for it.
        assertEquals(1, credits());
    }

    @Test
    public void noChoiceAsksAndWrongOperatorShowsOops() throws Exception {
        BrainGame game = start(0);
        waitUntil(() -> !text(game, R.id.lblAns).isEmpty());
        game.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select your answer", ShadowToast.getTextOfLatestToast());
        pick(game, false);
        assertEquals("Oops!", dialogText(R.id.lblTitle));
        assertEquals("Complete : 0", text(game, R.id.lblComplete));
        assertEquals(0, SaveData.getTodayMathsCount(app));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // OK on the Oops dialog clears the selection without counting the answer, and the dialog
        // closes.
        assertEquals(0, BrainGame.IsSelect);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void everyDrawnQuestionHasExactlyOneFittingOperator() throws Exception {
        BrainGame game = start(0);
        waitUntil(() -> !text(game, R.id.lblAns).isEmpty());
        for (int i = 0; i < 500; i++) {
            // 500 draws make an ambiguous pair likely to show up; for example, 2 ? 2 = 4 fits both
            // + and x.
            game.LoadQA();
            String question = text(game, R.id.lblFirstNumber) + " ? " + text(game, R.id.lblSecondNumber) + " = " + text(game, R.id.lblAns);
            int fitting = 0;
            for (String operator : new String[]{"+", "-", "x", "/"}) {
                if (GetServices.GetAns(text(game, R.id.lblFirstNumber) + operator + text(game, R.id.lblSecondNumber)).equals(text(game, R.id.lblAns))) {
                    fitting++;
                }
            }
            assertEquals(question, 1, fitting);
        }
    }

    @Test
    public void completedDayShowsDialogAndRefusesSubmit() throws Exception {
        BrainGame game = start(20);
        // At 20, the dialog appears during setup, before any answer.
        assertEquals("Congratulations", dialogText(R.id.lblTitle));
        assertEquals("Complete : 20", text(game, R.id.lblComplete));
        game.findViewById(R.id.lblAns1).performClick();
        game.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your maths question already completed!", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void creditRefusedByServerShowsItsMessage() throws Exception {
        BrainGame game = start(19);
        JsonObject body = new JsonObject();
        body.addProperty("user_unique_id", uid);
        body.addProperty("game_id", MATHS);
        // Crediting directly first makes the app's own credit for the 20th answer a second one,
        // which the server refuses.
        call("GameWiseCredit", body);
        waitUntil(() -> !text(game, R.id.lblAns).isEmpty());
        pick(game, true);
        waitUntil(() -> "Already credited today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, credits());
        // A refused credit does not count the answer locally either.
        assertEquals(19, SaveData.getTodayMathsCount(app));
    }

    @Test
    public void lastAnswerOfflineIsNotCountedAndCreditsWhenAnsweredOnline() throws Exception {
        BrainGame game = start(19);
        waitUntil(() -> !text(game, R.id.lblAns).isEmpty());
        online(false);
        pick(game, true);
        // Offline, the 20th answer is not counted, so it stays open.
        assertEquals(19, SaveData.getTodayMathsCount(app));
        online(true);
        // A new activity on the same stored count shows that the open answer can then be completed
        // and credited.
        BrainGame again = Robolectric.buildActivity(BrainGame.class).setup().get();
        waitUntil(() -> !text(again, R.id.lblAns).isEmpty());
        pick(again, true);
        waitUntil(() -> dialogText(R.id.lblTitle).equals("Completed"));
        assertEquals(20, SaveData.getTodayMathsCount(app));
        assertEquals(1, credits());
    }
}
