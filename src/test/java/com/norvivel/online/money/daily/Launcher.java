package com.norvivel.online.money.daily;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.online.money.daily.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as its host and the server replacement from
 * stubs/ running: grants the phone-state permission as a user would, starts the launcher activity
 * SplashScreen, starts each screen it opens, and prints the screen reached and what it shows.
 * Run with `mvn -B -q test -Dtest=Launcher`; the test run skips it (not named *Test).
 */
public class Launcher extends AppTest {

    @Test
    public void launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next;
        // Follows each screen the current one starts until none starts within the wait.
        while ((next = waitForNext(screen)) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Intent waitForNext(Activity screen) throws Exception {
        // Up to 200 rounds of 20 ms looper time plus 20 ms real sleep, about 4 s each, before the
        // current screen counts as final.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component are not followed.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The real sleep lets work on other threads, such as server replies, finish.
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Walks the view tree depth first, printing only shown text views with non-empty text.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
