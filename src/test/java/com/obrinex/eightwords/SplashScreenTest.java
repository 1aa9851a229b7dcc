/*
 * Checks under Robolectric that the splash activity starts MainActivity when its main layout is
 * tapped or when its timer fires, and that the timer starts nothing once the activity has been
 * paused. The timer test does not advance a clock: it finds the splash's own threads and joins
 * them, so it blocks until they have finished.
 */
package com.obrinex.eightwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Waits for the splash's 3 s timer thread to end. */
    private static void awaitTimer() throws InterruptedException {
        // This matches any thread whose class is nested inside SplashScreen, such as an anonymous
        // Thread subclass; a plain Thread that runs a nested Runnable would not be found.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getClass().getEnclosingClass() == SplashScreen.class)
                thread.join();
    }

    @Test
    public void tapOnSplashOpensTheForm() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        splash.findViewById(R.id.ll_splash_main).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void timerOpensTheFormOnlyWhileTheSplashIsShown() throws InterruptedException {
        SplashScreen shown = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        // This instance is paused before its timer ends, so the last assertion expects it to have
        // started no activity.
        left.pause();

        awaitTimer();

        assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
