/*
 * Checks the news list from the test server, which holds three items: one text, one image and one
 * video. Text rows use lblTitle and lblMessage. Image and video rows use lblTitle2 and imgMessage.
 * Tapping an image opens a PhotoFullPopupWindow, while tapping a video, marked by a visible
 * imgPlay, starts a view intent for the video's address. Further cases cover recycling a row
 * across item kinds and loading once the network returns.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvivel.online.money.daily.activities.NewsActivity;
import com.norvivel.online.money.daily.services.PhotoFullPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class NewsActivityTest extends AppTest {

    /**
     * The adapter is set only after the news answer has been handled, so waiting for it means the
     * items are in.
     */
    private static ListView loadNews(NewsActivity news) throws Exception {
        ListView list = news.findViewById(R.id.BindData);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void showsTextImageAndVideoItems() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = loadNews(news);
        assertEquals(3, list.getAdapter().getCount());

        View textRow = list.getAdapter().getView(0, null, list);
        assertEquals("Welcome", text(textRow, R.id.lblTitle));
        assertEquals("Play the daily games and earn coins every day.", text(textRow, R.id.lblMessage));
        // A text item has no picture, so imgMessage stays hidden.
        assertEquals(View.GONE, textRow.findViewById(R.id.imgMessage).getVisibility());

        View imageRow = list.getAdapter().getView(1, null, list);
        assertEquals("New offer", text(imageRow, R.id.lblTitle2));
        assertEquals(View.GONE, imageRow.findViewById(R.id.imgPlay).getVisibility());
        // The popup is read from the application shadow as the latest one shown, and its close
        // button must dismiss it.
        imageRow.findViewById(R.id.imgMessage).performClick();
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo instanceof PhotoFullPopupWindow && photo.isShowing());
        photo.getContentView().findViewById(R.id.ib_close).performClick();
        assertFalse(photo.isShowing());

        View videoRow = list.getAdapter().getView(2, null, list);
        assertEquals("How to earn", text(videoRow, R.id.lblTitle2));
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.imgPlay).getVisibility());
        // A video tap leaves the app with ACTION_VIEW instead of opening a popup.
        videoRow.findViewById(R.id.imgMessage).performClick();
        Intent watch = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", watch.getDataString());
    }

    @Test
    public void textRowReusingAnImageRowShowsItsTitle() throws Exception {
        ListView list = loadNews(Robolectric.buildActivity(NewsActivity.class).setup().get());
        // Passes the image row as the view to reuse for the text item. The adapter must show the
        // text views again and hide the picture, not keep the image layout.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lblTitle).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lblMessage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imgMessage).getVisibility());
    }

    @Test
    public void offlineShowsTheAlertAndLoadsOnceTheNetworkIsBack() throws Exception {
        online(false);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Offline, the alert appears at once and two seconds pass with no list. Going online then
        // makes the same screen load all three items without a restart.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your internet connection", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(((ListView) news.findViewById(R.id.BindData)).getAdapter());
        online(true);
        assertEquals(3, loadNews(news).getAdapter().getCount());
    }
}
