/*
 * Drives the notification listener and the trigger receivers on a simulated device. setUp installs
 * a messaging package and registers a receiver that records whatever the reply PendingIntent
 * fires, so a test can read back the text sent through RemoteInput. The reply tests build a
 * profile linked to that package, start the services, then hand a posted StatusBarNotification
 * straight to a newly created NotificationListener. The trigger tests save a profile bound to one
 * trigger and send the matching system broadcast. Each test waits with TestDevice.await until
 * StatusService, the repository or the notification manager reaches the expected state.
 */
package com.fendetix.canttalk.service;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.canttalk.support.ProfilePrefs;

import io.reactivex.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Replies through a messaging app's notification, and profiles switched by headphones, Bluetooth and Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class AppReplyAndTriggersTest {
    private static final String WHATSAPP = "com.whatsapp";
    /**
     * Set by the test receiver when the reply action fires. It stays null when no reply is sent,
     * which the negative test relies on; JUnit makes a new instance for each test, so it starts
     * null every time.
     */
    private Intent reply;

    @Before
    public void setUp() {
        TestDevice.reset();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = WHATSAPP;
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = WHATSAPP;
        // Registers the messaging package with the shadow package manager, so the device reports
        // it as installed.
        shadowOf(app().getPackageManager()).installPackage(whatsApp);
        // The reply action's PendingIntent broadcasts test.REPLY, so this receiver catches the
        // intent that carries the RemoteInput results.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reply = intent;
            }
        }, new IntentFilter("test.REPLY"));
    }

    /**
     * Requests a status update through ProfilePrefs, then pumps TestDevice so the work it queues
     * runs before the test goes on.
     */
    private static void startServices() {
        ProfilePrefs.sendStatusRequest(app());
        TestDevice.pump();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A chat notification with a reply action, as a messaging app posts it. */
    private static void post(CharSequence title, boolean group) {
        // FLAG_MUTABLE is needed because the replying side fills the RemoteInput results into this
        // intent; an immutable PendingIntent would ignore that fill-in.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app(), 0, new Intent("test.REPLY"),
                PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("quick_reply").setLabel("Reply").build()).build();
        Notification notification = new Notification.Builder(app(), "chat").setContentTitle(title)
                .setContentText("are you there?").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setWhen(System.currentTimeMillis()).addAction(action).build();
        // Group posts get the empty wearable-extensions bundle, the same marker the dispatcher
        // test treats as a group message.
        if (group) {
            notification.extras.putBundle("android.wearable.EXTENSIONS", new android.os.Bundle());
        }
        // Wraps the notification as if the messaging package had posted it, so the listener sees
        // that package name.
        StatusBarNotification posted = new StatusBarNotification(WHATSAPP, WHATSAPP, 1, null, 10001, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        // A new listener is created for each post and called directly, without binding to the
        // system notification service.
        Robolectric.buildService(NotificationListener.class).create().get().onNotificationPosted(posted);
    }

    private static long appProfile() {
        long id = TestDevice.profile("Driving, talk later", false, false, true);
        // A Phrase named by the package, with its last-used id set to this profile, is what links
        // the profile to that app.
        Phrase whatsApp = new Phrase(WHATSAPP);
        whatsApp.setLastUsed(id);
        TestDevice.get(CantTalkRepository.replacePhrases(id, Collections.singletonList(whatsApp)));
        startServices();
        // Waits until the profile is active, so notifications are only posted after that point.
        TestDevice.await("the profile", StatusService::isRunning);
        return id;
    }

    @Test
    public void aPaidAppReplyGoesBackThroughTheRemoteInput() {
        // Replies through apps need the purchase; the unpaid test below expects no reply without
        // it.
        TestDevice.buy("full_version");
        long id = appProfile();
        post("Ann", false);
        TestDevice.await("the reply", () -> reply != null);
        // The reply text must equal the profile's message, read from the RemoteInput results of
        // the captured intent.
        assertEquals("Driving, talk later", RemoteInput.getResultsFromIntent(reply).getCharSequence("quick_reply").toString());
        // Each sent reply must also record exactly one usage row for the profile.
        TestDevice.await("the history row", () -> TestDevice.get(CantTalkRepository.getUsagesForProfile(id)).size() == 1);
    }

    @Test
    public void theReplyNoticeNamesTheSenderOfAStyledTitleWithThisAppsIcon() {
        TestDevice.buy("full_version");
        appProfile();
        // A bold span on the title checks that the notice still builds its title from the plain
        // sender text.
        SpannableString ann = new SpannableString("Ann");
        ann.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        post(ann, false);
        // The reply notice is found by its msg category, not by an id.
        TestDevice.await("the reply notice", () -> shadowOf(notifications()).getAllNotifications().stream()
                .anyMatch(n -> "msg".equals(n.category)));
        Notification notice = shadowOf(notifications()).getAllNotifications().stream()
                .filter(n -> "msg".equals(n.category)).findFirst().get();
        assertEquals(app().getString(R.string.notif_replied_to, "Ann"),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The small icon must come from this app's package, not from the messaging app whose
        // notification was answered.
        assertEquals(app().getPackageName(), notice.getSmallIcon().getResPackage());
    }

    @Test
    public void noAppReplyUnpaidOrForAGroupMessageThatTheRuleIgnores() {
        long id = appProfile();
        post("Ann", false);
        // settle lets pending work finish, so a null reply means none was sent rather than one
        // still on its way.
        TestDevice.settle();
        assertNull(reply);

        // After buying, the group rule saved for the package is the only thing left to stop the
        // reply.
        TestDevice.buy("full_version");
        // Single.wrap turns the returned source into a Single that TestDevice.get can wait on.
        TestDevice.get(Single.wrap(CantTalkRepository.setProfileTags(id, WHATSAPP,
                Collections.singleton(new Event(id, WHATSAPP, RuleDefs.Rule.IGNORE_GROUP_MESSAGE)))));
        post("Family: Ann", true);
        TestDevice.settle();
        assertNull(reply);
    }

    /** A profile switched only by the given trigger. */
    private static long triggeredProfile(Trigger.TriggerType type, String key) {
        // The id is read from the same object after saveProfile, so the trigger is bound to the id
        // assigned on save.
        Settings profile = new Settings(0, "Triggered");
        profile.setEnabled(true);
        profile.setVoice(new Voice(0, "Busy"));
        TestDevice.get(CantTalkRepository.saveProfile(profile));
        TestDevice.trigger(profile.getId(), type, key);
        return profile.getId();
    }

    @Test
    public void headphonesPluggedActivateTheirProfileAndUnpluggedClearIt() {
        TestDevice.buy("full_version");
        // The headphones trigger is saved under the fixed key app_headphones rather than under a
        // device id.
        triggeredProfile(Trigger.TriggerType.HEADPHONES, "app_headphones");
        startServices();
        // Waiting until a receiver for ACTION_HEADSET_PLUG is registered makes sure the broadcast
        // below is not sent before anything listens.
        TestDevice.await("the headphones receiver", () ->
                !shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG)).isEmpty());
        // The platform headset extra uses state 1 for plugged and 0 for unplugged; unplugging must
        // clear the profile again.
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        TestDevice.await("the profile active", StatusService::isRunning);
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        TestDevice.await("the profile cleared", () -> !StatusService.isRunning());
    }

    @Test
    public void aBluetoothDeviceConnectingActivatesTheProfileKeyedByItsAddress() {
        // The Bluetooth trigger is keyed by the device's hardware address, the same string used to
        // build the remote device below.
        triggeredProfile(Trigger.TriggerType.BLUETOOTH, "00:11:22:33:44:55");
        startServices();
        TestDevice.await("the Bluetooth receiver", () ->
                !shadowOf(app()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)).isEmpty());
        // Starting the services alone must not activate the profile; only the device connecting
        // may do that.
        assertFalse(StatusService.isRunning());
        BluetoothDevice car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        TestDevice.await("the profile active", StatusService::isRunning);
    }

    @Test
    public void joiningAWifiNetworkActivatesTheProfileKeyedByItsId() {
        // The Wi-Fi trigger key is the network id as a string; the WifiInfo below is built with
        // the same id, 7.
        triggeredProfile(Trigger.TriggerType.WIFI, "7");
        startServices();
        TestDevice.await("the Wi-Fi receiver", () ->
                !shadowOf(app()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        assertFalse(StatusService.isRunning());
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo home = new WifiInfo.Builder().setNetworkId(7).build();
        // COMPLETED marks the association as finished, so the connection reads as joined rather
        // than in progress.
        home.setSupplicantState(SupplicantState.COMPLETED);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(home);
        // The connectivity broadcast carries no network data, so the receiver has to read the
        // connection info set on the shadow WifiManager above.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestDevice.await("the profile active", StatusService::isRunning);
    }
}
