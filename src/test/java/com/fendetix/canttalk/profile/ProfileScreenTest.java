package com.fendetix.canttalk.profile;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.components.ReplyDialog;
import com.fendetix.canttalk.history.activity.HistoryActivityCt;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.profile.activity.ProfileActivity;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.service.StatusService;
import com.fendetix.canttalk.ui.sms.ContactSmsActivityCt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Issue 10: the profile screen as the status notification opens it (ProfileActivity + PROFILE_ID). */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        CantTalkRepository.markTutorialShown();
    }

    private static ProfileActivity open(long id) {
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("PROFILE_ID", id);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestDevice.await("the profile rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Lays the list out tall enough for every row, and returns the row with the given label. */
    private static View row(Activity activity, int labelId) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        String label = activity.getString(labelId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.nav_item_label);
            if (text != null && label.contentEquals(text.getText())) {
                return child;
            }
        }
        throw new AssertionError("No row " + label);
    }

    private static String secondary(Activity activity, int labelId) {
        return ((TextView) row(activity, labelId).findViewById(R.id.nav_item_secondary_label)).getText().toString();
    }

    private static String replyRow(Activity activity) {
        row(activity, R.string.nav_profile_sms);
        return ((TextView) activity.findViewById(R.id.profile_nav_item_response)).getText().toString();
    }

    /** A contact picked for the profile's SMS replies, as the picker saves it. */
    private static Contact contact(long profileId, int contactId, String name) {
        Contact contact = new Contact(contactId, name, "555010" + contactId);
        contact.setLastContacted(profileId);
        contact.setSource(Activity2.Source.SMS);
        return contact;
    }

    private static Settings saved(long id) {
        return TestDevice.get(CantTalkRepository.getProfile(id));
    }

    @Test
    public void showsTheSavedReplyCountsAndSwitchAndOpensHistory() {
        long id = TestDevice.profile("In a meeting", true, true, false);
        TestDevice.get(CantTalkRepository.replaceContacts(id, Arrays.asList(
                contact(id, 1, "Alice"), contact(id, 2, "Bob")), Activity2.Source.SMS));

        ProfileActivity activity = open(id);

        assertEquals("In a meeting", replyRow(activity));
        assertEquals(activity.getString(R.string.nav_profile_sms_secondary, 2), secondary(activity, R.string.nav_profile_sms));
        assertEquals(activity.getString(R.string.nav_profile_calls_secondary_empty), secondary(activity, R.string.nav_profile_calls));
        assertTrue(((CompoundButton) activity.findViewById(R.id.action_switch)).isChecked());

        row(activity, R.string.nav_logs_title).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivityCt.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("PROFILE_ID", -1));
    }

    @Test
    public void theToolbarSwitchSavesTheProfileOnAndTellsTheService() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        Settings profile = saved(id);
        profile.setEnabled(false);
        TestDevice.get(CantTalkRepository.saveProfile(profile));
        TestDevice.grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        ProfileActivity activity = open(id);
        CompoundButton toggle = activity.findViewById(R.id.action_switch);
        assertFalse(toggle.isChecked());

        toggle.performClick();

        TestDevice.await("the profile on and active", () -> saved(id).isEnabled() && StatusService.isRunning());
    }

    @Test
    public void aNewReplyIsSavedAndShown() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        ProfileActivity activity = open(id);

        ((View) activity.findViewById(R.id.profile_nav_item_response).getParent()).performClick();
        ReplyDialog dialog = (ReplyDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_reply_text)).setText("Driving, call you later");
        dialog.findViewById(R.id.dialog_reply_save).performClick();

        TestDevice.await("the reply saved", () -> "Driving, call you later".equals(saved(id).getVoice().getName()));
        assertFalse(dialog.isShowing());
        assertEquals("Driving, call you later", replyRow(activity));
    }

    @Test
    public void enablingSmsWithNoContactsOffersThePickerWhoseResultUpdatesTheCount() {
        long id = TestDevice.profile("In a meeting", false, false, false);
        TestDevice.grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        ProfileActivity activity = open(id);

        row(activity, R.string.nav_profile_sms).findViewById(R.id.nav_item_switch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContactSmsActivityCt.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(id, picker.intent.getLongExtra("PROFILE_ID", -1));
        TestDevice.await("SMS on", () -> saved(id).isVibrate());

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("CONTACT_CHECKED_COUNT", 3));
        assertEquals(activity.getString(R.string.nav_profile_sms_secondary, 3), secondary(activity, R.string.nav_profile_sms));
    }

    @Test
    public void unpaidTheAppsRowStaysLocked() {
        long id = TestDevice.profile("In a meeting", true, false, true);
        ProfileActivity activity = open(id);

        View apps = row(activity, R.string.nav_profile_apps);
        assertEquals(activity.getString(R.string.nav_profile_apps_secondary_locked), secondary(activity, R.string.nav_profile_apps));
        assertFalse(apps.findViewById(R.id.nav_item_switch).isEnabled());
    }
}
