/*
 * Drives the reply-timeout screen of one profile through a real activity lifecycle. Each test
 * picks a spinner entry, presses Back and answers the save-or-discard dialog, then reads the
 * timeout back from the repository. A third test opens the screen without a profile id and checks
 * only the toast.
 */
package com.fendetix.canttalk.advanced;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.rating.CantTalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The reply-timeout screen, opened from the profile's Advanced row. */
@RunWith(RobolectricTestRunner.class)
public class ReplyTimeoutTest {
    private long id;

    @Before
    public void setUp() {
        TestDevice.reset();
        id = TestDevice.profile("In a meeting", true, false, false);
    }

    /** Opens the screen, picks the given entry of the timeout spinner and presses Back. */
    private AdvancedSettingsActivity pickAndGoBack(int position) {
        Intent intent = new Intent(app(), AdvancedSettingsActivity.class).putExtra("PROFILE_ID", id);
        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The spinner lives in a list row, and rows exist only once the adapter has data, so this
        // wait must come before the layout below.
        TestDevice.await("the timeout row", () -> list.getAdapter().getItemCount() > 0);
        // RecyclerView attaches its row views only when measured and laid out, so this exact 1080
        // by 2000 pass is what makes the spinner findable by id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        Spinner spinner = activity.findViewById(R.id.advanced_spinner);
        assertEquals(7, spinner.getCount());
        assertEquals(activity.getString(R.string.timeout_never), spinner.getItemAtPosition(0));
        spinner.setSelection(position);
        // setSelection alone leaves the listener call to the framework. Calling the listener by
        // hand makes the screen record the change before Back is pressed.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        activity.onBackPressed();
        return activity;
    }

    private long savedTimeout() {
        return TestDevice.get(CantTalkRepository.getProfile(id)).getTimeoutMillis();
    }

    @Test
    public void aTimeoutPickedAndSavedIsOnTheProfile() {
        AdvancedSettingsActivity activity = pickAndGoBack(3);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_save_discard), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Position 3 is expected to store one hour, TimeUnit.HOURS.toMillis(1) = 3,600,000 ms, and
        // the screen must be closing once it is saved.
        TestDevice.await("saved and closed", () -> savedTimeout() == TimeUnit.HOURS.toMillis(1) && activity.isFinishing());
    }

    @Test
    public void backAfterAChangeOffersSaveOrDiscardAndDiscardKeepsTheTimeout() {
        AdvancedSettingsActivity activity = pickAndGoBack(6);
        assertFalse(activity.isFinishing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_save), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestDevice.settle();

        assertTrue(activity.isFinishing());
        // The profile as created is expected to hold 15 minutes (900,000 ms), so the discarded
        // pick at position 6 must leave that value untouched.
        assertEquals(TimeUnit.MINUTES.toMillis(15), savedTimeout());
    }

    @Test
    public void withoutAProfileIdItSaysSo() {
        Robolectric.buildActivity(AdvancedSettingsActivity.class, new Intent(app(), AdvancedSettingsActivity.class)).setup();
        assertEquals("Profile unknown..", ShadowToast.getTextOfLatestToast());
    }
}
