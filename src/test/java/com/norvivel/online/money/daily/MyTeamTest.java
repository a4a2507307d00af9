/*
 * Drives the team screens against the test server with a referral tree: Me refers Ann and Bob, Ann
 * refers Cid, and Cid refers Dan. MyTeam lists the signed-in user's direct members, each with its
 * own member count. Tapping a member who has members opens NetworkUser, which goes one level down
 * per tap and back up on back, keeping the tapped ids in the static NetworkUser.AllClickedID.
 * Other cases cover retries while offline and the empty-team message.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvivel.online.money.daily.activities.MyTeam;
import com.norvivel.online.money.daily.activities.NetworkUser;

import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyTeamTest extends AppTest {

    /**
     * Logs in through Android_Login with a random login_id, so each call creates a new server
     * user. If a parent is given, that parent then refers the user. Returns the server's data
     * object, which carries unique_id.
     */
    static JsonObject member(String name, JsonObject parent) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("login_id", UUID.randomUUID().toString());
        body.addProperty("user_name", name);
        body.addProperty("email_id", name + "@example.com");
        body.addProperty("reg_type", "google");
        JsonObject user = call("Android_Login", body).getAsJsonObject("data");
        if (parent != null) {
            EarningTest.refer(user, parent);
        }
        return user;
    }

    /**
     * Renders the row at that position with no view to recycle and joins name, email label and
     * count as "name|email|count", so a whole row fits in one assert.
     */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.lblUserName) + "|" + text(row, R.id.lblMobileNo)
                + "|" + text(row, R.id.lblCount);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String id(JsonObject user) {
        return user.get("unique_id").getAsString();
    }

    @Test
    public void teamListsMembersAndTapWalksDownAndBackUp() throws Exception {
        JsonObject me = member("Me", null);
        JsonObject ann = member("Ann", me);
        member("Bob", me);
        JsonObject cid = member("Cid", ann);
        member("Dan", cid);
        EarningTest.logIn(me);
        MyTeam team = Robolectric.buildActivity(MyTeam.class).setup().get();
        ListView list = team.findViewById(R.id.BindData);
        waitUntil(() -> list.getAdapter() != null);
        // Only the two direct members are listed; Cid and Dan sit deeper. Ann's count of 1 is Cid,
        // and Bob has 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ann|Ann@example.com|1", row(list, 0));
        assertEquals("Bob|Bob@example.com|0", row(list, 1));

        // Bob has no members, so tapping him starts nothing. Ann has one, so her tap starts
        // NetworkUser.
        tap(list, 1);
        assertNull(shadowOf(team).getNextStartedActivity());
        tap(list, 0);
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(NetworkUser.class.getName(), next.getComponent().getClassName());

        NetworkUser network = Robolectric.buildActivity(NetworkUser.class, next).setup().get();
        ListView levels = network.findViewById(R.id.BindData);
        waitUntil(() -> levels.getAdapter() != null);
        // NetworkUser shows Ann's member Cid, whose count of 1 is Dan.
        assertEquals("Cid|Cid@example.com|1", row(levels, 0));
        tap(levels, 0);
        waitUntil(() -> row(levels, 0).startsWith("Dan|"));
        // Dan has no members, so this tap leaves AllClickedID holding only Ann's and Cid's ids.
        tap(levels, 0);
        assertEquals(Arrays.asList(id(ann), id(cid)), NetworkUser.AllClickedID);

        // Each back press drops the last id and reloads the level above. With only Ann's id left,
        // the next back press finishes the screen.
        network.onBackPressed();
        waitUntil(() -> row(levels, 0).startsWith("Cid|"));
        assertEquals(Arrays.asList(id(ann)), NetworkUser.AllClickedID);
        network.onBackPressed();
        assertTrue(network.isFinishing());
    }

    @Test
    public void offlineTeamStopsRetryingOnceClosed() throws Exception {
        EarningTest.logIn(member("Offline", null));
        // The screen stays offline, so it keeps retrying its load. Once it is destroyed, nothing
        // may still be pending a second later.
        online(false);
        ActivityController<MyTeam> team = Robolectric.buildActivity(MyTeam.class).setup();
        assertTrue(pendingAfter(Duration.ofSeconds(2)));
        team.pause().stop().destroy();
        assertFalse(pendingAfter(Duration.ofSeconds(1)));
    }

    @Test
    public void emptyTeamShowsServerMessage() throws Exception {
        // A user with no referrals gets the server's message as a toast, and the list never gets
        // an adapter.
        EarningTest.logIn(member("Alone", null));
        MyTeam team = Robolectric.buildActivity(MyTeam.class).setup().get();
        waitUntil(() -> "No team member found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) team.findViewById(R.id.BindData)).getAdapter());
    }
}
