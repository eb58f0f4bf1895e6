/*
 * Drives the profile screen under Robolectric as the status notification opens it. Each test saves
 * a profile through TestDevice, launches ProfileActivity with its PROFILE_ID and waits for the
 * list to have rows. It then clicks rows, switches and dialogs and checks what is saved, shown or
 * started. The helpers all work on one RecyclerView: layOut makes it tall enough to bind every
 * row, row finds a bound child by its label, and secondary and replyRow read texts from it. setUp
 * calls TestDevice.reset and marks the tutorial shown before each test, and saved state is read
 * back through CantTalkRepository, with TestDevice.get blocking on each result.
 */
package com.fendetix.canttalk.profile;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.advanced.AdvancedSettingsActivity;
import com.fendetix.canttalk.components.ReplyDialog;
import com.fendetix.canttalk.history.activity.HistoryActivityCt;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.profile.activity.ProfileActivity;
import com.fendetix.canttalk.rating.AppPreferences;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.rating.RatingPrompt;
import com.fendetix.canttalk.service.StatusService;
import com.fendetix.canttalk.ui.sms.ContactSmsActivityCt;
import com.fendetix.canttalk.views.SnackBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The profile screen as the status notification opens it (ProfileActivity + PROFILE_ID). */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        // Only the tutorial test clears this flag again; every other test runs without the
        // tutorial.
        CantTalkRepository.markTutorialShown();
    }

    private static ProfileActivity open(long id) {
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("PROFILE_ID", id);
        // setup() takes the activity through create, start and resume; the rows arrive later, so
        // the helper waits for an adapter with at least one item before any test looks at the
        // list.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestDevice.await("the profile rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Lays the list out tall enough for every row. */
    private static RecyclerView layOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // EXACTLY specs force a 1080 by 5000 pixel list, and that height lets the list bind every
        // row as a child instead of only the rows that fit a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Returns the row with the given label. */
    private static View row(Activity activity, int labelId) {
        // The list is laid out again on each call, so rows that changed since the last lookup are
        // rebound before the search.
        RecyclerView list = layOut(activity);
        String label = activity.getString(labelId);
        // Only bound children are scanned, not adapter positions; a label with no bound row fails
        // the test with an AssertionError that names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.nav_item_label);
            // contentEquals compares with any CharSequence, so a styled label still matches the
            // plain string.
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
        // This call is made only for its layout side effect, so the reply view is bound before
        // findViewById searches the whole activity for it.
        row(activity, R.string.nav_profile_sms);
        return ((TextView) activity.findViewById(R.id.profile_nav_item_response)).getText().toString();
    }

    /** A contact picked for the profile's SMS replies, as the picker saves it. */
    private static Contact contact(long profileId, int contactId, String name) {
        // Appending the contact id gives each contact a different third value.
        Contact contact = new Contact(contactId, name, "555010" + contactId);
        contact.setLastContacted(profileId);
        contact.setSource(Activity2.Source.SMS);
        return contact;
    }

    /** The in-list rating card, or null; the screen is tall enough for every row. */
    private static View ratingCard(Activity activity) {
        // Idling the main looper for half a second runs pending posts and short animations, so the
        // card's latest state is bound before the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The card is the row that holds a rating_yes view; null means no such row is bound.
            if (list.getChildAt(i).findViewById(R.id.rating_yes) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects this view and its descendants whose text contains the
        // string, ignoring case; an empty result means the text is not on screen.
        view.findViewsWithText(found, view.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Settings saved(long id) {
        return TestDevice.get(CantTalkRepository.getProfile(id));
    }

    @Test
    public void showsTheSavedReplyCountsAndSwitchAndOpensHistoryAndAdvanced() {
        long id = TestDevice.profile("In a meeting", true, true, false);
        TestDevice.get(CantTalkRepository.replaceContacts(id, Arrays.asList(
                contact(id, 1, "Alice"), contact(id, 2, "Bob")), Activity2.Source.SMS));

        // The reply row is expected to show the profile's name, and only SMS contacts were saved,
        // so the calls row shows its empty text.
        ProfileActivity activity = open(id);

        assertEquals("In a meeting", replyRow(activity));
        // Two saved SMS contacts give the count text formatted with 2.
        assertEquals(activity.getString(R.string.nav_profile_sms_secondary, 2), secondary(activity, R.string.nav_profile_sms));
        assertEquals(activity.getString(R.string.nav_profile_calls_secondary_empty), secondary(activity, R.string.nav_profile_calls));
        assertTrue(((CompoundButton) activity.findViewById(R.id.action_switch)).isChecked());

        // getNextStartedActivity removes each intent it returns, so the second check sees only the
        // advanced settings intent.
        row(activity, R.string.nav_logs_title).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivityCt.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("PROFILE_ID", -1));

        row(activity, R.string.nav_advanced_settings_title).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvancedSettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra("PROFILE_ID", -1));
    }

    @Test
    public void theToolbarSwitchSavesTheProfileOnAndTellsTheService() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        // The profile is saved switched off first, so the screen opens with the toggle unchecked
        // and the click turns it on.
        Settings profile = saved(id);
        profile.setEnabled(false);
        TestDevice.get(CantTalkRepository.saveProfile(profile));
        // The SMS and phone state permissions are granted before the click, because the check
        // below expects StatusService to be running afterwards.
        TestDevice.grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        ProfileActivity activity = open(id);
        CompoundButton toggle = activity.findViewById(R.id.action_switch);
        assertFalse(toggle.isChecked());

        toggle.performClick();

        // Both the saved flag and the running service are polled rather than asserted at once.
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

        // The typed text is saved as the name of the profile's voice; the dialog must then be
        // closed and the row must show the new text.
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

        // With no contacts chosen, switching SMS on shows a dialog whose positive button leads to
        // the contact picker.
        row(activity, R.string.nav_profile_sms).findViewById(R.id.nav_item_switch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, so the picker has been started before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContactSmsActivityCt.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(id, picker.intent.getLongExtra("PROFILE_ID", -1));
        TestDevice.await("SMS on", () -> saved(id).isSmsEnabled());

        // The picker's result is faked with CONTACT_CHECKED_COUNT of 3, and the SMS row's count
        // must come from that extra, giving the text formatted with 3.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("CONTACT_CHECKED_COUNT", 3));
        assertEquals(activity.getString(R.string.nav_profile_sms_secondary, 3), secondary(activity, R.string.nav_profile_sms));
    }

    @Test
    public void unpaidTheAppsRowStaysLocked() {
        long id = TestDevice.profile("In a meeting", true, false, true);
        ProfileActivity activity = open(id);

        // Locked means both the locked secondary text and a disabled switch, checked on the same
        // bound row.
        View apps = row(activity, R.string.nav_profile_apps);
        assertEquals(activity.getString(R.string.nav_profile_apps_secondary_locked), secondary(activity, R.string.nav_profile_apps));
        assertFalse(apps.findViewById(R.id.nav_item_switch).isEnabled());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theRatingCardYesThenYesOpensTheStoreAndIsNotAskedAgain() {
        long id = TestDevice.profile("In a meeting", true, false, false);
        // An install time eight days back plus ten saved replies meet the prompt's conditions; the
        // repository test shows that nine replies are not enough.
        app().getSharedPreferences("app_initializer", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        for (int i = 0; i < 10; i++) {
            TestDevice.get(CantTalkRepository.saveUsage(Activity2.createSms(i, "+1555010" + i, id, "hi", "In a meeting", null)));
        }
        ProfileActivity activity = open(id);
        TestDevice.await("the rating card", () -> ratingCard(activity) != null);
        assertTrue(shows(ratingCard(activity), R.string.rating_title));

        ratingCard(activity).findViewById(R.id.rating_yes).performClick();
        View card = ratingCard(activity);
        assertTrue(shows(card, R.string.rating_title_positive));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rating_later).getVisibility());

        View yes = card.findViewById(R.id.rating_yes);
        yes.performClick();
        yes.performClick(); // a quick second tap on the row that the first one removed
        // Only one store intent is started: the null that follows shows the second tap started
        // nothing.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fendetix.canttalk", store.getDataString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, ratingCard(activity));
        // Once the store has opened, the card is gone and shouldShowRatingPrompt turns false, so
        // the card does not come back.
        assertFalse(TestDevice.get(RatingPrompt.shouldShowRatingPrompt(activity)));
    }

    @Test
    public void theStatusBarAsksForTheMissingPermissions() {
        long id = TestDevice.profile("In a meeting", true, true, false);
        ProfileActivity activity = open(id);
        SnackBarView bar = activity.findViewById(R.id.snack_bar);
        // The snack bar shows its message only after the screen has checked permissions, so the
        // test waits for it to become visible.
        TestDevice.await("the status message", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.enable_receive_sms_permission),
                ((TextView) bar.findViewById(R.id.snack_bar_text)).getText().toString());

        bar.findViewById(R.id.snack_bar_enable).performClick();

        assertEquals(View.GONE, bar.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must list RECEIVE_SMS and READ_PHONE_STATE in this order.
        assertEquals(Arrays.asList(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        // Only the low 16 bits, the code the activity passed, are compared with 0, because the
        // support library can add its own bits above them.
        assertEquals(0, request.requestCode & 0xffff);
    }

    @Test
    public void theTutorialShowsOnFirstRunOnlyAndIsMarkedShown() {
        // Clearing the flag set in setUp makes this run count as the first one for the tutorial.
        AppPreferences.setProfileTutorialShown(false);
        long id = TestDevice.profile("In a meeting", true, false, false);
        ProfileActivity activity = open(id);
        View capture = activity.findViewById(R.id.tutorial_tap_capture);
        TestDevice.await("the tutorial", () -> capture.getVisibility() == View.VISIBLE);

        int steps = 0;
        View prompt;
        // Each touch on the prompt view moves the tutorial to its next target; the loop ends when
        // no prompt remains or after 10 taps, so a stuck tutorial cannot hang the test and instead
        // fails the checks that follow.
        while ((prompt = activity.findViewById(uk.co.samuelwall.materialtaptargetprompt.R.id.material_target_prompt_view)) != null
                && steps++ < 10) {
            // A DOWN event at (1,1) acts as the tap, and the one-second idle lets the prompt
            // finish its animation before the next lookup.
            prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, capture.getVisibility());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_tutorial_finshed_text),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Finishing the tutorial must also clear the pending flag in the repository.
        assertFalse(TestDevice.get(CantTalkRepository.getTutorialPending()));

        ProfileActivity again = open(id);
        // settle gives the second screen time to start a tutorial if it were going to, so a GONE
        // capture view means the tutorial really stayed off.
        TestDevice.settle();
        assertEquals(View.GONE, again.findViewById(R.id.tutorial_tap_capture).getVisibility());
    }
}
