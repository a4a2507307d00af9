/*
 * Checks that each entry button on the main screen starts its activity. The two arrays are paired
 * by index, so they must keep the same length and order.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvivel.online.money.daily.activities.BrainGame;
import com.norvivel.online.money.daily.activities.EarningHistory;
import com.norvivel.online.money.daily.activities.EarningReport;
import com.norvivel.online.money.daily.activities.FlipCoin;
import com.norvivel.online.money.daily.activities.GkQuiz;
import com.norvivel.online.money.daily.activities.MainActivity;
import com.norvivel.online.money.daily.activities.MyTeam;
import com.norvivel.online.money.daily.activities.NewsActivity;
import com.norvivel.online.money.daily.activities.Redeem;
import com.norvivel.online.money.daily.activities.RedeemHistory;
import com.norvivel.online.money.daily.activities.ReferEarn;
import com.norvivel.online.money.daily.activities.TodayOffer;
import com.norvivel.online.money.daily.activities.VerifyEarn;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btnBrainGame, R.id.btnFlipCoin, R.id.btnGkQuiz, R.id.btnTodayOffer, R.id.btnReferEarn,
                R.id.btnVerifyEarn, R.id.btnMyTeam, R.id.btnEarningReport, R.id.btnEarningHistory, R.id.btnRedeem,
                R.id.btnRedeemHistory, R.id.btnNews};
        Class<?>[] screens = {BrainGame.class, FlipCoin.class, GkQuiz.class, TodayOffer.class, ReferEarn.class,
                VerifyEarn.class, MyTeam.class, EarningReport.class, EarningHistory.class, Redeem.class,
                RedeemHistory.class, NewsActivity.class};
        // getNextStartedActivity removes the intent it returns, so each click is checked only
        // against the activity it started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
