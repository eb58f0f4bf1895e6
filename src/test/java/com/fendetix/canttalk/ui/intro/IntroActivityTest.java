/*
 * Drives the intro activity under Robolectric: it builds the activity, taps Next once, runs the
 * main looper, taps Done, then checks that Home was started and the intro is finishing.
 */
package com.fendetix.canttalk.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.home.HomeActivity;
import com.github.paolorotolo.appintro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro runs from its own intent; Done on its last slide opens Home. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void doneOnTheLastSlideOpensHome() {
        TestDevice.reset();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The next and done ids come from the intro library's R, not the app's.
        intro.findViewById(R.id.next).performClick();
        // Runs the main-thread work queued by the Next tap, so Done is tapped only after it has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.done).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
