/*
 * Plays the GK quiz screen for a fresh server user, checking counting, repeats, offline play and
 * the completed day. start loads the questions file from the app's assets into a
 * question-to-answer map, then seeds the user and today's count before building the activity.
 * answer uses that map to click a right or wrong choice and submit. next dismisses the result
 * dialog and advances the looper so the following question appears.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.norvivel.online.money.daily.activities.GkQuiz;
import com.norvivel.online.money.daily.services.SaveData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GkQuizTest extends AppTest {
    /**
     * The four choice views, searched in this order by answer.
     */
    private static final int[] CHOICES = {R.id.lblAns1, R.id.lblAns2, R.id.lblAns3, R.id.lblAns4};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Question text to right answer, filled by start from the assets file.
     */
    private final Map<String, String> answers = new HashMap<>();
    private String uid;

    private GkQuiz start(int done) throws Exception {
        // Each line is split on a literal '|', escaped because split takes a regex. Field 0 is the
        // question and field 5 its answer, so a line with fewer than six fields throws. A repeated
        // question keeps the later line's answer.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(app.getAssets().open("gk_questions.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] part = line.split("\\|");
                answers.put(part[0], part[5]);
            }
        }
        waitUntil(() -> !SaveData.getTodayDate(app).isEmpty()); // the server date is in: no reset after this
        uid = newUser().get("unique_id").getAsString();
        SaveData.setUniqueID(app, uid);
        SaveData.setTodayGKCount(app, done);
        return Robolectric.buildActivity(GkQuiz.class).setup().get();
    }

    /** Picks the shown choice that is (or is not) the question's answer in the questions file, and submits. */
    private String answer(GkQuiz quiz, boolean right) {
        // Fails if the question on screen is not in the file.
        String answer = answers.get(text(quiz, R.id.lblQuestion));
        assertNotNull(answer);
        // The first fitting choice is used: for right, the one equal to the answer; for wrong, the
        // first that differs. Its text is what the dialog then quotes.
        for (int id : CHOICES) {
            if (text(quiz, id).equals(answer) == right) {
                quiz.findViewById(id).performClick();
                quiz.findViewById(R.id.btnSubmit).performClick();
                return text(quiz, id);
            }
        }
        // Reached when no choice fits, for instance when none equals the answer.
        throw new AssertionError("no such choice");
    }

    /**
     * Taps OK on the newest dialog and runs three seconds of looper time so the next question is
     * shown.
     */
    private static void next() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void rightChoicesCountWithoutRepeatsAndTenthCredits() throws Exception {
        GkQuiz quiz = start(0);
        // The coin label at "20" and a shown question mean the screen has loaded.
        waitUntil(() -> text(quiz, R.id.lblCoins).equals("20") && !text(quiz, R.id.lblQuestion).isEmpty());
        Set<String> asked = new HashSet<>();
        for (int n = 1; n <= 10; n++) {
            assertEquals("QUESTION : " + n, text(quiz, R.id.lblQuestionTitle));
            // Set.add returns false on a repeat, so each of the ten questions must be new.
            assertTrue(asked.add(text(quiz, R.id.lblQuestion)));
            String choice = answer(quiz, true);
            assertEquals("Complete : " + n, text(quiz, R.id.lblComplete));
            // The tenth answer brings the completion message instead of the right-answer dialog,
            // so next is not called for it.
            if (n < 10) {
                assertEquals(n, SaveData.getTodayGKCount(app));
                assertEquals("\"" + choice + "\" is right answer", dialogText(R.id.lblMessage));
                next();
            }
        }
        waitUntil(() -> dialogText(R.id.lblCongo).equals("Your task is completed! Please visit next day"));
        assertEquals(10, SaveData.getTodayGKCount(app));
        assertEquals("", text(quiz, R.id.lblQuestion));
        // Exactly one "GK Quiz" entry for this user proves the completed day was credited once.
        synchronized (server) {
            assertEquals(1, server.entries.stream().filter(e -> e.get("user_unique_id").getAsString().equals(uid)
                    && e.get("remarks").getAsString().equals("GK Quiz")).count());
        }
    }

    /**
     * With 3 done, submitting with no choice only toasts. A wrong choice is quoted in the dialog
     * along with the question, and the count and label stay at 3. next then shows question 4 with
     * different text.
     */
    @Test
    public void noChoiceAsksAndWrongChoiceDoesNotCount() throws Exception {
        GkQuiz quiz = start(3);
        waitUntil(() -> !text(quiz, R.id.lblQuestion).isEmpty());
        String question = text(quiz, R.id.lblQuestion);
        quiz.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select your answer", ShadowToast.getTextOfLatestToast());
        String choice = answer(quiz, false);
        assertEquals("\"" + choice + "\" is wrong answer", dialogText(R.id.lblMessage));
        assertEquals(question, dialogText(R.id.lblCongo));
        assertEquals(3, SaveData.getTodayGKCount(app));
        assertEquals("Complete : 3", text(quiz, R.id.lblComplete));
        next();
        assertEquals("QUESTION : 4", text(quiz, R.id.lblQuestionTitle));
        assertFalse(text(quiz, R.id.lblQuestion).equals(question));
    }

    /**
     * Offline, a right tenth answer is not saved: the count stays 9.
     */
    @Test
    public void tenthAnswerOfflineIsNotCounted() throws Exception {
        GkQuiz quiz = start(9);
        waitUntil(() -> !text(quiz, R.id.lblQuestion).isEmpty());
        online(false);
        answer(quiz, true);
        assertEquals(9, SaveData.getTodayGKCount(app));
    }

    @Test
    public void answerWithoutALoadedQuestionCountsAsWrongAndLoadsOne() throws Exception {
        // The static question is cleared and the network cut before start, so the screen begins
        // with none. Submitting then reports an empty answer as wrong, and next leaves the title
        // at question 1 with nothing counted.
        GkQuiz.questionData = null;
        online(false);
        GkQuiz quiz = start(0);
        quiz.findViewById(R.id.lblAns1).performClick();
        quiz.findViewById(R.id.btnSubmit).performClick();
        assertEquals("\"\" is wrong answer", dialogText(R.id.lblMessage));
        next();
        assertEquals("QUESTION : 1", text(quiz, R.id.lblQuestionTitle));
        assertEquals(0, SaveData.getTodayGKCount(app));
    }

    /**
     * With 10 done, the screen shows the completed message, and one of its shown dialogs has the
     * visit-next-day text. The question stays empty and submit reports the day as already
     * completed.
     */
    @Test
    public void completedDayShowsDialogAndRefusesSubmit() throws Exception {
        GkQuiz quiz = start(10);
        assertEquals("Complete : 10", text(quiz, R.id.lblComplete));
        waitUntil(() -> dialogText(R.id.lblMessage).equals("Your gk question completed!"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.lblCongo) != null
                && ((TextView) d.findViewById(R.id.lblCongo)).getText().toString().equals("Your task is completed! Please visit next day")));
        assertEquals("", text(quiz, R.id.lblQuestion));
        quiz.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your gk question already completed!", dialogText(R.id.lblMessage));
    }
}
