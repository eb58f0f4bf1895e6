/*
 * Opens AppSettingActivity for one package of a saved profile and checks the rule list. For a
 * package with a rule, ticking its checkbox and confirming the dialog shown on back must store one
 * IGNORE_GROUP_MESSAGE event, and a new activity must show it ticked. For a package without rules,
 * a dialog must report that there are none.
 */
package com.fendetix.canttalk.ui.app_settings;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.rules.RuleDefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The rules of one app for a profile. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    private long profileId;

    @Before
    public void setUp() {
        TestDevice.reset();
        // Every test works on this profile; the package under test is passed when the activity is
        // opened.
        profileId = TestDevice.profile("Busy", false, false, true);
    }

    private Activity open(String pkg) {
        return Robolectric.buildActivity(AppSettingActivity.class,
                AppSettingActivity.createIntent(app(), profileId, pkg)).setup().get();
    }

    /**
     * Waits for the single rule row, then measures and lays out the whole window at a fixed size,
     * so the RecyclerView creates the row view that holds the checkbox.
     */
    private static CheckBox firstRuleCheck(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        TestDevice.await("rules listed", () -> list.getAdapter().getItemCount() == 1);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return (CheckBox) list.getChildAt(0).findViewById(R.id.btn_rule_check);
    }

    @Test
    public void aCheckedRuleIsStoredAndShownCheckedAgain() {
        Activity activity = open("com.whatsapp");
        CheckBox check = firstRuleCheck(activity);
        assertFalse(check.isChecked());
        check.performClick();

        // Back with an unsaved change opens a confirmation dialog, and its positive button saves
        // and closes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.await("saved and closed", activity::isFinishing);

        // The rule is stored as an Event under the profile id and the package name.
        List<Event> stored = TestDevice.get(CantTalkRepository.getItemsByName(profileId, "com.whatsapp"));
        assertEquals(1, stored.size());
        assertEquals(RuleDefs.Rule.IGNORE_GROUP_MESSAGE, stored.get(0).getRule());

        // A new activity for the same profile and package must read the stored rule back as
        // checked.
        assertTrue(firstRuleCheck(open("com.whatsapp")).isChecked());
    }

    @Test
    public void anAppWithoutRulesSaysSo() {
        Activity activity = open("com.example.notes");
        // settle lets the activity finish loading, so the no-rules dialog has been shown.
        TestDevice.settle();

        // The message is read from the platform message view inside the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.error_no_app_settings),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
