/*
 * Exercises the two earning screens against the replacement server that AppTest provides. The
 * static helpers build server state through its API first: credit adds a game credit, refer links
 * a referral, and logIn saves the user's id where the screens read it. Only then does each test
 * build the activity, so the screen loads that state. It waits for the load, which arrives
 * asynchronously, before checking rows, sums or the toast.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.EarningHistory;
import com.norvivel.online.money.daily.activities.EarningReport;
import com.norvivel.online.money.daily.services.SaveData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EarningTest extends AppTest {
    static final String MATHS = "6e8aa74d-39ac-4de8-be15-307ce65a4550";
    /**
     * Same string as FlipCoinTest's FLIP; the history labels a credit for it "Dice Flip Coin".
     */
    static final String DICE = "514bc21f-aa02-4730-83cc-47d820de6185";

    /**
     * Asks the server to credit the user for one play of the game and fails at once unless the
     * reply's flag is true, so later assertions never run on a refused credit.
     */
    static void credit(JsonObject user, String game) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("user_unique_id", user.get("unique_id").getAsString());
        body.addProperty("game_id", game);
        assertEquals(true, call("GameWiseCredit", body).get("flag").getAsBoolean());
    }

    /**
     * Makes parent the referrer of child by sending the child's unique_id with the parent's
     * refrell_code (the server's own spelling); the flag must come back true.
     */
    static void refer(JsonObject child, JsonObject parent) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("unique_id", child.get("unique_id").getAsString());
        body.addProperty("refrell_code", parent.get("refrell_code").getAsString());
        assertEquals(true, call("AddParentReferCode", body).get("flag").getAsBoolean());
    }

    /**
     * Signs the user in on the device side only, by saving its unique_id in SaveData, which is
     * what the screens use to ask the server for that user's data.
     */
    static void logIn(JsonObject user) {
        SaveData.setUniqueID(RuntimeEnvironment.getApplication(), user.get("unique_id").getAsString());
    }

    /**
     * Returns the resource id that the row's type icon was created from, read through
     * Robolectric's drawable shadow, so it can be compared with R.drawable ids.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imgType)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The dice credit is stored before the referral, so the referral must be row 0. Each row is
     * built with a null convertView, so it is inflated fresh from the adapter.
     */
    @Test
    public void historyListsServerEntriesNewestFirst() throws Exception {
        JsonObject user = newUser();
        credit(user, DICE);
        refer(newUser(), user);
        logIn(user);
        EarningHistory screen = Robolectric.buildActivity(EarningHistory.class).setup().get();
        ListView list = screen.findViewById(R.id.BindData);
        // The adapter is set only after the server reply has been handled; until then it is null.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View referral = list.getAdapter().getView(0, null, list);
        View dice = list.getAdapter().getView(1, null, list);
        assertEquals("50", text(referral, R.id.lblAmount));
        assertEquals("Verify Referral", text(referral, R.id.lblEarningBy));
        assertEquals(R.drawable.refer_earn, icon(referral));
        assertEquals("10", text(dice, R.id.lblAmount));
        assertEquals("Dice Flip Coin", text(dice, R.id.lblEarningBy));
        assertEquals(R.drawable.flip_coin, icon(dice));
        // The referral was the last entry the server stored, so its date is what the top row must
        // show. The server's lock is held while reading its shared entry list.
        synchronized (server) {
            assertEquals(server.entries.get(server.entries.size() - 1).get("date").getAsString(), text(referral, R.id.lblDate));
        }
    }

    /**
     * Gives the user one game credit, makes it a referred child once and a referrer twice, then
     * redeems option 4. The asserted figures reconcile as 15 self + 100 downline + 50 bonus − 100
     * redeemed = 65, and each label keeps the leading space the screen prints.
     */
    @Test
    public void reportShowsServerSums() throws Exception {
        JsonObject user = newUser();
        credit(user, MATHS);
        refer(user, newUser());
        refer(newUser(), user);
        refer(newUser(), user);
        JsonObject redeem = new JsonObject();
        redeem.addProperty("user_unique_id", user.get("unique_id").getAsString());
        redeem.addProperty("redeem_id", "4");
        assertEquals(true, call("RedeemRequest", redeem).get("flag").getAsBoolean());
        logIn(user);
        EarningReport screen = Robolectric.buildActivity(EarningReport.class).setup().get();
        TextView finalBalance = screen.findViewById(R.id.lblFinalBalance);
        // The balance label reads "0" until the server's sums are applied, so any other value
        // means the load finished.
        waitUntil(() -> !finalBalance.getText().toString().equals("0"));
        assertEquals(" 65", finalBalance.getText().toString());
        assertEquals(" 15", ((TextView) screen.findViewById(R.id.lblSelfEarning)).getText().toString());
        assertEquals(" 100", ((TextView) screen.findViewById(R.id.lblDownEarning)).getText().toString());
        assertEquals(" 50", ((TextView) screen.findViewById(R.id.lblDailyBonus)).getText().toString());
        assertEquals(" 100", ((TextView) screen.findViewById(R.id.lblRedeem)).getText().toString());
    }

    /**
     * A fresh user has no entries, so the server's empty-history message arrives as a toast and
     * the list never gets an adapter.
     */
    @Test
    public void emptyHistoryShowsServerMessageAndNoList() throws Exception {
        logIn(newUser());
        EarningHistory screen = Robolectric.buildActivity(EarningHistory.class).setup().get();
        waitUntil(() -> "No earning history found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) screen.findViewById(R.id.BindData)).getAdapter());
    }
}
