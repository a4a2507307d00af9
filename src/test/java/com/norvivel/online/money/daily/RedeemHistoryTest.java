/*
 * Creates redeem requests on the test server, edits their stored status and message directly, and
 * checks how RedeemHistory shows each one. Pending rows hide the reject message. Completed rows
 * show the request date and the coins. Rejected rows show the message, the payout account and the
 * amount. The Indian user is paid by Paytm in rupees, the German one by PayPal in dollars.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norvivel.online.money.daily.activities.RedeemHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RedeemHistoryTest extends AppTest {

    /**
     * Sends RedeemRequest and returns the last entry of server.requests, which is the record just
     * stored. It reads that entry under the server's lock so it sees a consistent list.
     */
    private static JsonObject request(String id, String plan) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("user_unique_id", id);
        body.addProperty("redeem_id", plan);
        assertEquals(true, call("RedeemRequest", body).get("flag").getAsBoolean());
        synchronized (server) {
            return server.requests.get(server.requests.size() - 1);
        }
    }

    /**
     * Changes the stored record in place, under the same lock, so the next history load sees the
     * new status. A null message is stored as JSON null.
     */
    private static void answer(JsonObject request, String status, String message) {
        synchronized (server) {
            request.addProperty("status", status);
            request.add("message", message == null ? JsonNull.INSTANCE : new JsonPrimitive(message));
        }
    }

    private static ListView history() throws Exception {
        ListView list = Robolectric.buildActivity(RedeemHistory.class).setup().get().findViewById(R.id.BindData);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void showsPendingRejectedAndCompletedRows() throws Exception {
        // Six referrals cover all three requests, since each must return flag true. The list shows
        // requests newest first, so the last pending request is row 0 and the first, rejected
        // request is row 2.
        String id = RedeemTest.user("India", 6);
        answer(request(id, "1"), "reject", "Wrong number");
        JsonObject done = request(id, "2");
        answer(done, "completed", null);
        request(id, "1");

        ListView list = history();
        assertEquals(3, list.getAdapter().getCount());
        View pending = list.getAdapter().getView(0, null, list);
        assertEquals("Pending", text(pending, R.id.lblStatus));
        assertEquals(View.GONE, pending.findViewById(R.id.lblRejectMessage).getVisibility());
        View completed = list.getAdapter().getView(1, null, list);
        assertEquals("Completed \non " + done.get("req_date").getAsString(), text(completed, R.id.lblStatus));
        assertEquals("Coin : 200", text(completed, R.id.lblTotalCoin));
        View rejected = list.getAdapter().getView(2, null, list);
        assertEquals("Reject", text(rejected, R.id.lblStatus));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.lblRejectMessage).getVisibility());
        assertEquals("Message : Wrong number", text(rejected, R.id.lblRejectMessage));
        assertEquals("Paytm on : 9876543210", text(rejected, R.id.lblMobileNumber));
        assertEquals("Rupee : 10", text(rejected, R.id.lblAmount));
    }

    @Test
    public void emptyHistoryToastsAndOtherCountryRowsShowPayPal() throws Exception {
        // A Germany user with no requests yet gets the empty-history toast.
        String id = RedeemTest.user("Germany", 2);
        Robolectric.buildActivity(RedeemHistory.class).setup();
        waitUntil(() -> "No redeem history found".equals(ShadowToast.getTextOfLatestToast()));

        // The status "Reject" is in capitals and there is no message. The row still reads Reject
        // and shows an empty message text.
        answer(request(id, "4"), "Reject", null);
        View row = history().getAdapter().getView(0, null, null);
        assertEquals("Reject", text(row, R.id.lblStatus));
        assertEquals("Message : ", text(row, R.id.lblRejectMessage));
        assertEquals("PayPal on : user@example.com", text(row, R.id.lblMobileNumber));
        assertEquals("Dollar : 1", text(row, R.id.lblAmount));
    }
}
