/*
 * Exercises the SMS and call auto-reply path end to end. setUp grants the telephony and contacts
 * permissions and adds two contacts. activeProfile saves a profile whose SMS filter holds only the
 * first contact, broadcasts BOOT_COMPLETED and waits until StatusService runs and an SMS receiver
 * is registered. From there each test sends an SMS broadcast, changes the shadow call state, stops
 * the service or fires a notification or plug-in action. It then waits on the shadow SmsManager,
 * the notification manager or the repository for the outcome.
 */
package com.fendetix.canttalk.service;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Collections;

/** SMS and missed-call replies, the status notification, boot and the Tasker action. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
    private static final String ALICE = "5550101";
    private static final String BOB = "5550202";

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG);
        // Both numbers are saved as contacts, so the sender outside the filter is still a known
        // contact and not an unknown number.
        TestDevice.addContact(1, "Alice", ALICE);
        TestDevice.addContact(2, "Bob", BOB);
    }

    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A profile with SMS and calls on and Alice in its SMS filter, made active by booting. */
    private static long activeProfile() {
        long id = TestDevice.profile("In a meeting", true, true, true);
        // Setting the contact's last-contacted id to this profile and its source to SMS is what
        // puts it into this profile's SMS filter.
        Contact alice = new Contact(1, "Alice", ALICE);
        alice.setLastContacted(id);
        alice.setSource(Activity2.Source.SMS);
        TestDevice.get(CantTalkRepository.replaceContacts(id, Collections.singletonList(alice), Activity2.Source.SMS));
        // The profile is made active by a boot broadcast rather than a direct start, so each test
        // also goes through the boot path.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Both conditions are needed, because the service running does not on its own mean the SMS
        // receiver is registered yet.
        TestDevice.await("the SMS receiver", () -> StatusService.isRunning()
                && !shadowOf(app()).getReceiversForIntent(TestDevice.smsReceived(ALICE, "x")).isEmpty());
        return id;
    }

    @Test
    public void bootStartsTheStatusServiceWhichShowsTheActiveProfileAndTheUpdateNotice() {
        // Stored before the profile is activated, so the update notice is posted during this boot.
        CantTalkRepository.setChangelogNotifVersion(37);
        activeProfile();
        assertTrue(TestDevice.started(StatusService.class));
        assertTrue(TestDevice.started(ReceiverService.class));
        assertTrue(shadowOf(notifications()).getNotification(123) != null);
        assertTrue(shadowOf(notifications()).getNotification(2) != null);
    }

    @Test
    public void anSmsFromAContactInTheFilterGetsTheReplyAndIsLogged() {
        long id = activeProfile();
        app().sendBroadcast(TestDevice.smsReceived(ALICE, "Call me"));
        // The shadow SmsManager keeps the parameters of the last sent message, including its
        // destination and text.
        TestDevice.await("the reply", () -> sms().getLastSentTextMessageParams() != null);
        assertEquals(ALICE, sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("In a meeting", sms().getLastSentTextMessageParams().getText());
        TestDevice.await("the history row", () -> TestDevice.get(CantTalkRepository.getUsagesForProfile(id)).size() == 1);
        // Unpaid, with the trial over: the trial-expired notice comes once with the first reply.
        assertTrue(shadowOf(notifications()).getNotification(1) != null);
    }

    @Test
    public void aTapOnTheUpdateNoticeOpensAboutAfterTheTrialNoticeIsPosted() {
        CantTalkRepository.setChangelogNotifVersion(37);
        activeProfile();
        app().sendBroadcast(TestDevice.smsReceived(ALICE, "Call me"));
        // Waiting for the trial notice first makes sure the SMS path has run before the update
        // notice's content intent is checked.
        TestDevice.await("the trial notice", () -> shadowOf(notifications()).getNotification(1) != null);
        Notification update = shadowOf(notifications()).getNotification(2);
        // The tap target is read from the intent saved inside the PendingIntent; OPEN_TO set to
        // ABOUT selects the page.
        assertEquals("ABOUT", shadowOf(update.contentIntent).getSavedIntent().getStringExtra("OPEN_TO"));
    }

    @Test
    public void noReplyOutsideTheFilterOrWithinTheTimeout() {
        long id = activeProfile();
        // The second contact is not in the filter, so no SMS may go out.
        app().sendBroadcast(TestDevice.smsReceived(BOB, "Hi"));
        TestDevice.settle();
        assertNull(sms().getLastSentTextMessageParams());

        app().sendBroadcast(TestDevice.smsReceived(ALICE, "Hi"));
        // Waiting for the usage row makes sure the first reply was fully handled before the sent
        // message is cleared.
        TestDevice.await("the first reply", () -> TestDevice.get(CantTalkRepository.getUsagesForProfile(id)).size() == 1);
        // After clearing, any non-null value can only come from the second message.
        sms().clearLastSentTextMessageParams();
        // A second message from the same sender right away falls inside the timeout and must get
        // no reply.
        app().sendBroadcast(TestDevice.smsReceived(ALICE, "Hi again"));
        TestDevice.settle();
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void aMissedCallGetsTheReplyBySms() {
        activeProfile();
        // Ringing with a number and then going idle without answering reads as a missed call; the
        // reply goes by SMS to the ringing number.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, BOB);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        TestDevice.await("the reply", () -> sms().getLastSentTextMessageParams() != null);
        assertEquals(BOB, sms().getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void aStatusServiceThatTheSystemStopsLeavesNoProfileShownAsActive() {
        activeProfile();
        // Stopping the service as the system would must also remove the status notification.
        TestDevice.stop(StatusService.class);
        assertFalse(StatusService.isRunning());
        assertNull(shadowOf(notifications()).getNotification(123));
    }

    @Test
    public void disableFromTheStatusNotificationTurnsTheProfileOff() throws Exception {
        long id = activeProfile();
        Notification status = shadowOf(notifications()).getNotification(123);
        // Sending the PendingIntent of the status notification's first action acts like a tap on
        // disable.
        status.actions[0].actionIntent.send();
        TestDevice.await("the profile off", () -> !TestDevice.get(CantTalkRepository.getProfile(id)).isEnabled()
                && shadowOf(notifications()).getNotification(123) == null);
        assertFalse(StatusService.isRunning());
    }

    @Test
    public void taskerEnablesAndDisablesTheProfile() {
        long id = activeProfile();
        tasker(id, false);
        TestDevice.await("disabled", () -> !TestDevice.get(CantTalkRepository.getProfile(id)).isEnabled()
                && !StatusService.isRunning());
        tasker(id, true);
        TestDevice.await("enabled", () -> TestDevice.get(CantTalkRepository.getProfile(id)).isEnabled()
                && StatusService.isRunning());
    }

    /**
     * Builds the plug-in FIRE_SETTING broadcast the same way the editor's result does. The profile
     * id and the target on/off state go in a Bundle under the BUNDLE extra, and setPackage makes
     * the broadcast explicit to this app.
     */
    private static void tasker(long id, boolean on) {
        Bundle bundle = new Bundle();
        bundle.putLong("PROFILE_ID", id);
        bundle.putBoolean("PROFILE_TOGGLE_ON", on);
        app().sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(app().getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle));
    }
}
