/*
 * Checks the application's start-up work and its daily reset against the test server. After start
 * the push token is stored and the server date is fetched. A server date that differs from the
 * saved current date zeroes every game and spinner counter and sets the today bonus. A second
 * fetch on the same day leaves them as they were.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvivel.online.money.daily.services.SaveData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyApplicationTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Nonzero values that sum to 29 (3+4+5+2+1+1+6+7) with the bonus off, so a reset shows as a
     * sum of 0 with the bonus on.
     */
    private void setCounters() {
        SaveData.setTodayDiceCount(app, 3);
        SaveData.setTodayMathsCount(app, 4);
        SaveData.setTodayGKCount(app, 5);
        SaveData.setCurrentClick(app, 2);
        SaveData.setSpinnerClickCount(app, 1);
        SaveData.setSpinnerDownloadCount(app, 1);
        SaveData.setSpinnerTotal(app, 6);
        SaveData.setSpinnerTotalComp(app, 7);
        SaveData.setTodayBonus(app, false);
    }

    private int counterSum() {
        return SaveData.getTodayDiceCount(app) + SaveData.getTodayMathsCount(app) + SaveData.getTodayGKCount(app)
                + SaveData.getCurrentClick(app) + SaveData.getSpinnerClickCount(app) + SaveData.getSpinnerDownloadCount(app)
                + SaveData.getSpinnerTotal(app) + SaveData.getSpinnerTotalComp(app);
    }

    /** Asks the server for the date again and waits until its answer has been handled. */
    private void fetchDate() throws Exception {
        // Clearing the date first makes the wait below pass only on a fresh answer, not on the
        // date left over from start-up.
        SaveData.setTodayDate(app, "");
        MyApplication.GetCurrentDateJSONParse();
        waitUntil(() -> !SaveData.getTodayDate(app).isEmpty());
    }

    @Test
    public void startStoresTokenAndNewServerDateResetsDailyCounters() throws Exception {
        MyApplication.Token = "";
        // Both the token and today's date must be stored by start-up before any counter is
        // touched, or start-up could overwrite them afterwards.
        waitUntil(() -> !SaveData.getTokenFCM(app).isEmpty() && !SaveData.getTodayDate(app).isEmpty());
        assertEquals(MyApplication.Token, SaveData.getTokenFCM(app));
        // Uses the dd/MM/yyyy form that the saved current date takes after a reset.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        setCounters();
        // A date in the past makes the fetched date differ, which forces the reset path.
        SaveData.setCurrentDate(app, "01/01/2000");
        fetchDate();
        assertEquals(today, SaveData.getCurrentDate(app));
        assertEquals(0, counterSum());
        assertTrue(SaveData.getTodayBonus(app));

        // The current date is now today, so this fetch must keep the sum at 29 and the bonus off.
        setCounters();
        fetchDate();
        assertEquals(29, counterSum());
        assertFalse(SaveData.getTodayBonus(app));
    }
}
