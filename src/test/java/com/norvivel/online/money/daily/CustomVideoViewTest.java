/*
 * Checks that CustomVideoView passes start and pause to its playback listener only while one is
 * set, and that clearing the listener stops the calls without breaking playback.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.appnext.d.CustomVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class CustomVideoViewTest extends AppTest {

    @Test
    public void startAndPauseReachTheListenerUntilItIsCleared() {
        CustomVideoView video = new CustomVideoView(RuntimeEnvironment.getApplication());
        List<String> told = new ArrayList<>();
        video.setPlaybackListener(new CustomVideoView.PlaybackListener() {
            @Override
            public void onPlay() {
                // The state is read inside the callback, so START here shows the listener runs
                // after the view has started.
                told.add("play " + shadowOf(video).getCurrentVideoState());
            }

            @Override
            public void onPause() {
                told.add("pause " + shadowOf(video).getCurrentVideoState());
            }
        });
        video.start();
        video.pause();
        // After null is set, start and pause still change the state but add nothing to told.
        video.setPlaybackListener(null);
        video.start();
        video.pause();
        assertEquals(Arrays.asList("play " + ShadowVideoView.START, "pause " + ShadowVideoView.PAUSE), told);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }
}
