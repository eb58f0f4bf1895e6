/*
 * Stores two SMS replies for a fresh profile with set times, opens that profile's history screen
 * and checks the rows are newest first. It then clears the log through the toolbar's delete item
 * and its confirmation dialog. The clear must empty both the list and the repository.
 */
package com.fendetix.canttalk.history;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.history.activity.HistoryActivityCt;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.rating.CantTalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** The reply history of a profile, opened from its History row. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    private static void logReply(long profileId, String number, String reply, long when) {
        // The reply is built as an SMS exchange with the given number as the other party. Its date
        // is set afterwards so the test controls the order.
        Activity2 entry = Activity2.createSms(-1, number, profileId, "Are you there?", reply, null);
        entry.setDate(new Date(when));
        // Waiting on the save means both entries are stored before the screen is opened.
        TestDevice.get(CantTalkRepository.saveUsage(entry));
    }

    @Test
    public void twoLoggedRepliesShowNewestFirstAndClearLeavesTheListEmpty() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        logReply(id, "5550101", "older reply", 1000000L);
        logReply(id, "5550202", "newer reply", 2000000L);

        Intent intent = new Intent(app(), HistoryActivityCt.class).putExtra("PROFILE_ID", id);
        HistoryActivityCt activity = Robolectric.buildActivity(HistoryActivityCt.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestDevice.await("the history rows", () -> list.getAdapter().getItemCount() == 2);
        // RecyclerView attaches rows only after measure and layout, so this pass is needed before
        // getChildAt can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Newest first: the entry at 2,000,000 ms (5550202) is row 0 and the one at 1,000,000 ms
        // is row 1.
        assertEquals("5550202", ((TextView) list.getChildAt(0).findViewById(R.id.log_replied_to)).getText().toString());
        assertEquals("5550101", ((TextView) list.getChildAt(1).findViewById(R.id.log_replied_to)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The delete item is expected to be enabled while the log has entries.
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isEnabled());
        // performIdentifierAction runs the delete item as a tap would. The clear takes effect only
        // after the confirmation's positive button.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestDevice.await("the list cleared", () -> list.getAdapter().getItemCount() == 0);
        // With no rows left, the screen's progress label shows the empty-log text.
        assertEquals(activity.getString(R.string.empty_log), ((TextView) activity.findViewById(R.id.progress_label)).getText().toString());
        assertTrue(TestDevice.get(CantTalkRepository.getUsagesForProfile(id)).isEmpty());
    }
}
