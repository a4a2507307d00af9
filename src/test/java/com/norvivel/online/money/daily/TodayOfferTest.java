/*
 * Checks the daily offer screen's spinner tasks under Robolectric: which panel and button text
 * each task type shows, and that an app install counts toward the task only while the type is
 * "download" and the broadcast is a fresh install. start waits for the saved server date, stores
 * the task type and then builds the activity. packageAdded sends the broadcast and drains the main
 * looper so receivers run before the asserts. The install count lives in SaveData and is shared by
 * every screen built in one test, so a reopened screen already shows the task as done.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvivel.online.money.daily.activities.TodayOffer;
import com.norvivel.online.money.daily.services.SaveData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TodayOfferTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TodayOffer start(String type) throws Exception {
        waitUntil(() -> !SaveData.getTodayDate(app).isEmpty()); // the server date is in: no reset after this
        SaveData.setSpinnerType(app, type);
        return Robolectric.buildActivity(TodayOffer.class).setup().get();
    }

    private void packageAdded(String name) {
        packageAdded(name, false);
    }

    private void packageAdded(String name, boolean update) {
        // EXTRA_REPLACING set to true marks the broadcast as an update of a package that was
        // already installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)).putExtra(Intent.EXTRA_REPLACING, update));
        // The broadcast is queued on the paused main looper; idling runs the receiver before the
        // caller reads the count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" both when no dialog was ever shown and when the latest one is dismissed, so a
        // test can assert that no dialog is up.
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.lblTitle)).getText().toString();
    }

    @Test
    public void packageAddedDuringDownloadTaskCompletesIt() throws Exception {
        TodayOffer offer = start("download");
        assertEquals(View.VISIBLE, offer.findViewById(R.id.divDownload).getVisibility());
        assertEquals("Click Here to Install App", text(offer, R.id.btnClick));
        assertEquals("", dialogTitle());
        packageAdded("some.app");
        assertEquals(1, SaveData.getSpinnerDownloadCount(app));
        offer.finish();
        // The new screen reads the count of 1 from SaveData and shows the completed state and its
        // dialog at once.
        TodayOffer again = start("download");
        assertEquals("Task Completed", text(again, R.id.btnClick));
        assertEquals("Completed", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void installsCountOnlyForTheDownloadTaskAndKeepItDone() throws Exception {
        TodayOffer offer = start("click");
        assertEquals(View.VISIBLE, offer.findViewById(R.id.divClick).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.divDownload).getVisibility());
        assertEquals("Click Here", text(offer, R.id.btnClick));
        packageAdded("some.app");
        // The click task ignored the install, so the count is still 0.
        assertEquals(0, SaveData.getSpinnerDownloadCount(app));
        offer.finish();
        start("download");
        packageAdded("some.app");
        packageAdded("other.app");
        // Two more installs still leave a fresh download screen in its completed state.
        assertEquals("Task Completed", text(start("download"), R.id.btnClick));
    }

    @Test
    public void anUpdateDoesNotCompleteTheDownloadTask() throws Exception {
        TodayOffer offer = start("download");
        packageAdded("some.app", true);
        assertEquals(0, SaveData.getSpinnerDownloadCount(app));
        assertEquals("Click Here to Install App", text(offer, R.id.btnClick));
    }
}
