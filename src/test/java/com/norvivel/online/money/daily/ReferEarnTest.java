/*
 * Checks the refer-and-earn screen for a stored referral code. The code is shown and a tap copies
 * it. The share buttons send a text ending in "Referral Code : " and the code, in one of three
 * ways: through a chooser, through an installed WhatsApp or Facebook app, or, for Facebook without
 * its app, through its web sharer.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.norvivel.online.money.daily.activities.ReferEarn;
import com.norvivel.online.money.daily.services.SaveData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReferEarnTest extends AppTest {

    static ReferEarn start(String code) {
        // The code is stored before the screen is built, so the screen shows that code.
        SaveData.setReferralCode(RuntimeEnvironment.getApplication(), code);
        return Robolectric.buildActivity(ReferEarn.class).setup().get();
    }

    @Test
    public void showsCopiesAndSharesTheCode() {
        ReferEarn screen = start("K7Q2ZD");
        TextView code = screen.findViewById(R.id.lblReferCode);
        assertEquals("K7Q2ZD", code.getText().toString());

        // Tapping the code puts it on the clipboard and toasts "Copied".
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7Q2ZD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // The general share wraps a plain-text ACTION_SEND, with the app name as its subject, in a
        // chooser.
        screen.findViewById(R.id.btnShareViaOther).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(screen.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : K7Q2ZD"));
    }

    @Test
    public void appButtonsShareThroughTheirAppOrSayItIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReferEarn screen = start("K7Q2ZD");
        // With no Facebook app present, the tap opens the web sharer and passes the message in its
        // u parameter.
        screen.findViewById(R.id.imgFacebook).performClick();
        Uri sharer = shadowOf(screen).getNextStartedActivity().getData();
        assertTrue(sharer.toString().startsWith("https://www.facebook.com/sharer/sharer.php?u=Hello Friends,"));
        assertTrue(sharer.toString().endsWith("Referral Code : K7Q2ZD"));

        // From here on, starting an activity that no intent resolves to fails. So the WhatsApp tap
        // must notice the missing app, toast, and start nothing.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Registers a plain-text ACTION_SEND activity in each app's package, so both share intents
        // resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana"}) {
            ComponentName share = new ComponentName(pkg, pkg + ".Share");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
        }
        screen.findViewById(R.id.imgWhatsApp).performClick();
        // Both apps now get a send aimed at their package, carrying the same message.
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Code : K7Q2ZD"));
        screen.findViewById(R.id.imgFacebook).performClick();
        Intent facebook = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(whatsApp.getStringExtra(Intent.EXTRA_TEXT), facebook.getStringExtra(Intent.EXTRA_TEXT));
    }
}
