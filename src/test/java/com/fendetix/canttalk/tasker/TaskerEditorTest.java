/*
 * Runs the plug-in action editor the way the host app opens it and checks the round trip. The
 * saved profile starts disabled, and the EDIT_SETTING intent must resolve to
 * TaskerSettingsActivity. Clicking the enable button on the expanded card must finish the activity
 * with a blurb and a BUNDLE extra. Replaying that bundle as a FIRE_SETTING broadcast must then
 * enable the profile and start StatusService.
 */
package com.fendetix.canttalk.tasker;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.service.StatusService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Tasker / Locale action editor, as Tasker starts it with EDIT_SETTING. */
@RunWith(RobolectricTestRunner.class)
public class TaskerEditorTest {

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void choosingEnableReturnsTheBundleThatTheReceiverActsOn() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        // The profile is saved disabled, so enabling it later has a visible effect.
        Settings profile = TestDevice.get(CantTalkRepository.getProfile(id));
        profile.setEnabled(false);
        TestDevice.get(CantTalkRepository.saveProfile(profile));

        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setPackage(app().getPackageName());
        // Checks that the manifest routes the EDIT_SETTING action to this activity.
        assertEquals(TaskerSettingsActivity.class.getName(),
                app().getPackageManager().resolveActivity(edit, 0).activityInfo.name);
        TaskerSettingsActivity activity = Robolectric.buildActivity(TaskerSettingsActivity.class, edit).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The profile cards load asynchronously, so the test waits for the adapter to hold the
        // single card before laying it out.
        TestDevice.await("the profile cards", () -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView only creates child views after a measure and layout pass, so one is run
        // by hand at a fixed size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        View card = list.getChildAt(0);
        // The first click expands the card, which makes the toggle button visible for the next
        // click.
        card.performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.expandable_container).getVisibility());
        card.findViewById(R.id.toggle_on).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The blurb must be the start text formatted with the word Profile, not with the profile's
        // name.
        assertEquals(activity.getString(R.string.tasker_start_blurb, "Profile"),
                result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
        Bundle bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

        // Sending the returned bundle unchanged shows that the editor's output is what the fire
        // receiver acts on.
        app().sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(app().getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle));
        TestDevice.await("the profile on", () -> TestDevice.get(CantTalkRepository.getProfile(id)).isEnabled()
                && StatusService.isRunning());
    }
}
