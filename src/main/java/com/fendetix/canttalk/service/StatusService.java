/*
 * Holds at most one active auto-reply profile and uses it to answer incoming SMS, calls and app
 * notifications. Intents sent to onStartCommand report headphone, Wi-Fi and Bluetooth changes,
 * received messages and profile edits. Connection changes start RxJava lookups that end in
 * setActiveProfile, which also posts or cancels the status notification, sets the static running
 * flag and pushes the profile's SMS, call and app switches to ReceiverService. Each kind of lookup
 * keeps its own Disposable, which is disposed before a new lookup of that kind starts; onDestroy
 * disposes all of them. The small Function and Consumer classes in this package call back into the
 * package-private methods here.
 */
package com.fendetix.canttalk.service;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.receiver.notification.NotificationInfo;
import com.fendetix.canttalk.receiver.notification.ParsedSms;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.support.AutoReplyGate;
import com.fendetix.canttalk.support.BluetoothNames;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.DeviceInfo;
import com.fendetix.canttalk.support.MessageBuilder;
import com.fendetix.canttalk.support.MessageSender;
import com.fendetix.canttalk.support.NotificationHelper;
import com.fendetix.canttalk.support.OptionalItem;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.canttalk.support.WifiNames;
import com.fendetix.core.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class StatusService extends Service {
    public static final String TAG = StatusService.class.getSimpleName();
    public static final String HANDLER_TAG = TAG + "Handler";
    /**
     * Static so isRunning can be read without an instance; it is true exactly while
     * setActiveProfile holds a non-null profile.
     */
    private static boolean running = false;

    /**
     * Shared by reevaluateConnections and startProfile, so starting either one cancels a pending
     * lookup of the other.
     */
    private Disposable profileSubscription;
    /**
     * Set only by refreshProfile, which disposes the previous refresh before starting a new one.
     */
    private Disposable refreshSubscription;
    /**
     * The headphone, Wi-Fi and Bluetooth handlers each dispose and replace only their own
     * Disposable, so lookups of different kinds can be pending together, and whichever completes
     * last decides the active profile.
     */
    private Disposable headphoneSubscription;
    private Disposable wifiSubscription;
    private Disposable bluetoothSubscription;

    /**
     * Null when no profile applies; only setActiveProfile writes it.
     */
    private AppState activeProfile;

    /**
     * Builds a low-priority notification in the app's group and channel and moves the given
     * service to the foreground with it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void showForegroundNotification(Service service) {

        // Creates the notification group before building a notification that is assigned to it.
        NotificationHelper.createNotificationGroup(service);

        Notification notification = new NotificationCompat.Builder(service, NotificationHelper.ensureChannel(service, "com.fendetix.canttalk"))
                .setContentTitle(service.getString(R.string.app_name))
                                .setContentText(service.getString(R.string.is_running))
                                .setSmallIcon(R.drawable.ic_notification)
                                .setGroup("com.fendetix.canttalk")
                                .setPriority(NotificationCompat.PRIORITY_LOW).build();

        // The id is the hash of the service's simple class name, so it is the same on every call
        // and repeated calls from onCreate and onStartCommand update one notification instead of
        // adding more.
        service.startForeground(service.getClass().getSimpleName().hashCode(), notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Oreo and later the service goes to the foreground before it does any other work.
        if (AppIcons.isOreoOrLater()) startForegroundNotification();
        DebugUtils.log(TAG, "Status instance created..");
        StoreLauncher.checkUpgrade(this);
        // Runs while activeProfile is still null, so ReceiverService is told that SMS, calls and
        // apps are all off.
        updateReceivers();
        // Starts the first lookup for a profile that matches the current connections.
        reevaluateConnections();

        // only when the last check was not today
        long lastCheck = AppInitializer.getLastCheckTime(this);
        if (!DateUtils.isToday(lastCheck)) {
            // Runs the device check only when the stored last check time is not today; the Boolean
            // result is discarded and errors only print a stack trace.
            DeviceInfo.observeUnlocked(this).subscribe(StatusBooleanConsumer.INSTANCE, StatusErrorConsumer.INSTANCE);
        }
    }

    static final void onDeviceInfo(Boolean b) {
        // the result is not needed
    }

    /**
     * Error callback of the daily device check, reached through StatusErrorConsumer.
     */
    static final void logError(Throwable error) {
        error.printStackTrace();
    }

    private void startForegroundNotification() {
        showForegroundNotification(this);
    }

    /**
     * Clears the active profile first, then cancels any pending lookup so an older result cannot
     * overwrite the new one. Lookup order: manual profiles, then Wi-Fi, then Bluetooth, using
     * the first non-empty list.
     */
    private void reevaluateConnections() {
        // Clearing first also turns the receivers and the status notification off until the lookup
        // finds a profile.
        setActiveProfile(null);
        DebugUtils.log(TAG, "Reevaluating connections..");
        unsubscribe(profileSubscription);
        // Example: the manual list is empty and Wi-Fi matches two profiles; ConnectionListMapper
        // yields the Wi-Fi list, FallbackListMapper passes it on because it is non-empty, and
        // Bluetooth is never queried.
        Single<List<Settings>> job =
                CantTalkRepository.getManualProfiles()
                        .flatMap(new ConnectionListMapper(this))
                        .flatMap(new FallbackListMapper(this));
        profileSubscription = subscribeProfiles(job);

        DebugUtils.log(TAG, "Reevaluated connections..");
    }

    /**
     * A non-empty manual list passes through unchanged; only an empty one falls back to Wi-Fi.
     */
    final SingleSource resolveListProfiles(List<Settings> items) {
        return !items.isEmpty() ? Single.just(items) : loadWifiProfiles();
    }

    /**
     * The same rule one step later: a non-empty list from the manual or Wi-Fi step is kept, and an
     * empty one starts the Bluetooth lookup.
     */
    final SingleSource resolveFallbackProfiles(List<Settings> items) {
        return !items.isEmpty() ? Single.just(items) : loadBluetoothProfiles();
    }

    /**
     * Makes the profile with the given id active, enabling and saving it first; -1, the default
     * when the intent lacks PROFILE_ID, does nothing.
     */
    private void startProfile(long id) {
        if (id != -1) {
            setActiveProfile(null);
            DebugUtils.log(TAG, "Starting profile with id: " + id);
            unsubscribe(profileSubscription);
            Single<List<Settings>> job = CantTalkRepository.getProfile(id)
                    .flatMap(new ProfileSwitchMapper(this));
            profileSubscription = subscribeProfiles(job);
            DebugUtils.log(TAG, "Reevaluated connections..");
        }
    }

    /**
     * The profile is marked enabled before it is saved; whatever the save returns, the profile is
     * passed on as a one-item list.
     */
    final SingleSource enableProfile(Settings profile) {
        profile.setEnabled(true);
        return CantTalkRepository.saveProfile(profile).map(new ProfileBoolMapper(profile));
    }

    /**
     * Wraps the profile in a new mutable list; the Boolean is accepted only to fit the map step
     * and does not affect the result.
     */
    static final List toSingleList(Settings profile, Boolean b) {
        List list = new ArrayList();
        list.add(profile);
        return list;
    }

    /**
     * Common tail of all profile lookups: the list goes through applyRevaluation, the loaded
     * AppState becomes active through StatusProfileSaver, and errors only print a stack trace.
     */
    private Disposable subscribeProfiles(Single<List<Settings>> job) {
        return job.flatMap(new ListRevaluateMapper(this))
                .subscribe(new StatusProfileSaver(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * Takes the first profile of the list, so the list's order decides which of several matches
     * becomes active.
     */
    final SingleSource applyRevaluation(List<Settings> profiles) {
        String profilesCount = profiles != null ? String.valueOf(profiles.size()) : "null";
        DebugUtils.log(TAG, "Revaluation result: " + profilesCount + " profiles..");
        SingleSource job;
        // An empty result clears the active profile and returns Single.never(), which emits
        // nothing, so StatusProfileSaver is not called and the subscription stays open until it is
        // disposed.
        if (profiles.isEmpty()) {
            setActiveProfile(null);
            job = Single.never();
        } else {
            job = CantTalkRepository.loadAppState(profiles.get(0));
        } return job;
    }

    static final void logErrorQuietly(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Success callback of subscribeProfiles, reached through StatusProfileSaver.
     */
    final void updateProfile(AppState profile) {
        setActiveProfile(profile);
    }

    /**
     * Without full access the Wi-Fi step yields an empty list, so the chain moves on to Bluetooth,
     * which returns an empty list for the same reason.
     */
    private Single<List<Settings>> loadWifiProfiles() {
        return (!AppInitializer.hasFullAccess(this))
                ? Single.just(new ArrayList())
                : WifiNames.observeActiveWifi(this).flatMap(WifiMapper.INSTANCE);
    }

    /**
     * An absent Wi-Fi connection yields an empty list; otherwise profiles are looked up by the
     * network's trigger key from WifiNames.
     */
    static final SingleSource profilesForWifi(OptionalItem value) {
        return value.isEmpty() ? Single.just(new ArrayList<Settings>())
        : CantTalkRepository.getProfilesByKey(WifiNames.getTriggerKey((WifiInfo)value.getValue()));
    }

    private Single<List<Settings>> loadBluetoothProfiles() {
        return (!AppInitializer.hasFullAccess(this))
                ? Single.just(new ArrayList())
                : BluetoothNames.getConnectedDevice(this).flatMap(BluetoothMapper.INSTANCE);
    }

    /**
     * Works like profilesForWifi, but looks profiles up by the connected device's Bluetooth
     * address.
     */
    static final SingleSource profilesForBluetooth(OptionalItem value) {
        return value.isEmpty() ? Single.just(new ArrayList<Settings>())
        : CantTalkRepository.getProfilesByKey(((BluetoothDevice)value.getValue()).getAddress());
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Single point where the active profile changes; the status notification, the running flag and
     * the receiver switches are all set from the new value here.
     */
    private void setActiveProfile(AppState profile) {
        activeProfile = profile;
        if (activeProfile != null) {
            showNotification();
            running = true;
        } else {
            hideNotification();
            running = false;
        }
        // Runs on every call, including null to null, so ReceiverService is told again even when
        // nothing changed.
        updateReceivers();
    }

    /**
     * Each switch is false when no profile is active, so a null profile turns every reply channel
     * off.
     */
    private void updateReceivers() {
        AppState p = getActiveProfile();
        boolean sms = p != null && p.getSettings().isSmsEnabled();
        boolean calls = p != null && p.getSettings().isCallsEnabled();
        boolean apps = p != null && p.getSettings().isAppsEnabled();
        ReceiverService.requestReloadReply(this, sms, calls, apps);
    }

    private void showNotification() {
        Notification notification = NotificationHelper.buildAutoResponseNotification(this, getActiveProfile());
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same fixed id that hideNotification cancels, so a newly active profile replaces
        // the earlier notification instead of adding one.
        mgr.notify(123, notification);
    }

    private void hideNotification() {
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(123);
    }

    private AppState getActiveProfile() {
        return activeProfile;
    }

    /**
     * Pending lookups end with the service, and the profile it kept active is dropped.
     */
    @Override
    public void onDestroy() {
        unsubscribe(profileSubscription);
        unsubscribe(refreshSubscription);
        unsubscribe(headphoneSubscription);
        unsubscribe(wifiSubscription);
        unsubscribe(bluetoothSubscription);
        // Clearing last also cancels the status notification, resets running and turns the
        // receivers off.
        setActiveProfile(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppIcons.isOreoOrLater()) startForegroundNotification();
        // A null intent, as when the system recreates a sticky service, or an intent without an
        // action only returns to the foreground and skips the status check.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();

            switch (action) {
                case "HEADPHONE_STATUS":
                    onHeadphonesStatus(intent.getBooleanExtra("HEADPHONE_STATUS", false));
                    break;
                case "WIFI_STATUS":
                    onWifiStatus(
                            intent.getBooleanExtra("WIFI_STATUS", false),
                            (WifiInfo) intent.getParcelableExtra("DEVICE"));
                    break;
                case "RECEIVED_SMS":
                    onSms((ParsedSms) intent.getParcelableExtra("SMS"));
                    break;
                case "RECEIVED_CALL":
                    onCall(intent.getStringExtra("INCOMING_NUM"));
                    break;
                case "RECEIVED_APP":
                    // App notifications are handled only with full access; otherwise the intent is
                    // dropped, but the status check below still runs.
                    if (AppInitializer.hasFullAccess(this)) {
                        onAppNotification((NotificationInfo) intent.getParcelableExtra("APP_NOTIF"));
                    }
                    break;
                case "PROFILE_UPDATED":
                    // The id is -1 when none is given; when the trigger-changed flag is false, the
                    // id has to match the active profile for anything to happen.
                    onProfileUpdated(intent.getLongExtra("PROFILE_ID", -1),
                            intent.getBooleanExtra("PROFILE_TRIGGER_CHANGED", false));
                    break;
                case "BLUETOOTH_STATUS":
                    onBluetoothStatus(intent.getBooleanExtra("BLUETOOTH_STATUS", false),
                            (BluetoothDevice) intent.getParcelableExtra("DEVICE"));
                    break;
                case "RELOAD_LISTENERS":
                    updateReceivers();
                    break;
                case "START_PROFILE":
                    startProfile(intent.getLongExtra("PROFILE_ID", -1));
                    break;

                default:
                    DebugUtils.log(TAG, "Unknown intent received..");
                    break;
            }
            // Runs after every action, known or not, and sees the active profile as it is right
            // after the handler, before any lookup that the handler started has finished.
            updateStatusNotification();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    /**
     * Without full access any headphone change reruns the full lookup. With it, unplugging drops
     * an active profile that uses headphones, and plugging in with no active profile looks up
     * headphone profiles; every other case changes nothing.
     */
    private void onHeadphonesStatus(boolean on) {
        DebugUtils.log(TAG, "Setting headphones active status to: " + on + "..");
        // Cancels an older headphone lookup so that its result cannot arrive after this event.
        unsubscribe(headphoneSubscription);
        if (!AppInitializer.hasFullAccess(this)) {
            reevaluateConnections();
        } else {
            AppState p = getActiveProfile();
            if (p != null) {
                if (!on && p.hasHeadphones()) {
                    reevaluateConnections();
                }
            } else if (on) {
                Single<List<Settings>> job = CantTalkRepository.getHeadphoneProfiles();
                headphoneSubscription = subscribeProfiles(job);
            }
        }
    }

    /**
     * With no active profile, any event that carries a WifiInfo starts a lookup by that network's
     * key, even when on is false; a connect while a profile is active changes nothing.
     */
    private void onWifiStatus(boolean on, WifiInfo wifi) {
        DebugUtils.log(TAG, "Setting wifi enabled status to: " + on + "..");
        unsubscribe(wifiSubscription);
        String networkId = WifiNames.getTriggerKey(wifi);
        AppState p = getActiveProfile();
        if (p != null) {
            // The active profile is dropped only when this network disconnects and the profile uses
            // it.
            if (!on && p.hasWifi(networkId)) {
                reevaluateConnections();
            }
        } else if (wifi!=null) {
            Single<List<Settings>> job = CantTalkRepository.getProfilesByKey(networkId);
            wifiSubscription = subscribeProfiles(job);
        }
    }

    /**
     * Mirrors onWifiStatus, keyed by device address: with no profile active, an event that carries
     * a device looks up profiles for its address, whatever the value of on.
     */
    private void onBluetoothStatus(boolean on, BluetoothDevice device) {
        DebugUtils.log(TAG, "Setting bluetooth enabled status to: " + on + "..");
        unsubscribe(bluetoothSubscription);
        AppState p = getActiveProfile();
        if (p != null) {
            // No device (the adapter was turned off, or the receiver was torn down) also drops it.
            if (!on && (device == null || p.hasBluetooth(device.getAddress()))) {
                reevaluateConnections();
            }
        } else if (device != null) {
            Single<List<Settings>> job = CantTalkRepository.getProfilesByKey(device.getAddress());
            bluetoothSubscription = subscribeProfiles(job);
        }

    }

    /**
     * Reloads the active profile by its id. An enabled profile replaces the active AppState. A
     * disabled one fails validateAndLoad, and StatusErrorHandler then clears it and reruns the
     * full lookup.
     */
    private void refreshProfile() {
        if (getActiveProfile()!= null && getActiveProfile().getSettings() != null) {
            DebugUtils.log(TAG, "Refreshing profile..");
            long id = getActiveProfile().getSettings().getId();
            unsubscribe(refreshSubscription);
            refreshSubscription = CantTalkRepository.getProfile(id)
                    .flatMap(ProfileMapper.INSTANCE)
                    .subscribe(new StatusProfileConsumer(this), new StatusErrorHandler(this));

        } else {
            DebugUtils.log(TAG, "No profile to refresh..");
        }
    }

    /**
     * Throwing inside the flatMap turns the Single into an error, so a disabled profile reaches
     * StatusErrorHandler instead of becoming active.
     */
    static final SingleSource validateAndLoad(Settings profile) {
        if (!profile.isEnabled()) {
            DebugUtils.log(TAG, "Profile no longer active..");
            throw new RuntimeException("Profile no longer active..");
        } else return CantTalkRepository.loadAppState(profile);
    }

    final void onProfileChanged(AppState profile) {
        setActiveProfile(profile);
    }

    /**
     * A RuntimeException, including the one thrown by validateAndLoad, is not printed, and any
     * other error is; in both cases the lookup starts again with no active profile.
     */
    final void onError(Throwable error) {
        if (!(error instanceof RuntimeException)) error.printStackTrace();
        setActiveProfile(null);
        reevaluateConnections();

    }

    /**
     * Skips null or already disposed Disposables, so callers may pass a field that was never set.
     */
    private void unsubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            DebugUtils.log(TAG, "Unsubscribe from something..");
            subscription.dispose();
        }
    }

    private void updateStatusNotification() {
        // When AutoReplyGate.shouldAutoRespond returns true for the active profile, this shows the
        // trial-expired notification and records in the repository that it was shown.
        if (AutoReplyGate.shouldAutoRespond(this, getActiveProfile())) {
            NotificationHelper.showTrialExpiredNotification(this);
            CantTalkRepository.setTrialExpiredNotifShown(true);
        }
    }

    /**
     * With no active profile no reply is sent and a lookup starts instead; that lookup can
     * activate a profile for later notifications, but not for this one.
     */
    private void onAppNotification(NotificationInfo appNotif) {
        AppState s = getActiveProfile();
        if (s == null) {
            DebugUtils.log(TAG, "No profile on receipt of notification for app " + appNotif.getPackageName() + ", calling to reevaluate..");
            reevaluateConnections();
        } else if (!s.getSettings().isAppsEnabled()) {
            DebugUtils.log(TAG, "Profile does not have apps enabled..");
        } else {
            // A null log from MessageBuilder means nothing is sent and nothing is shown.
            Activity2 sentLog = MessageBuilder.buildAppMessage(this, s, appNotif);
            if (sentLog!= null) {
                MessageSender.sendAppReply(this, sentLog, appNotif);
                NotificationHelper.showNotification(this, appNotif);
            } else {
                DebugUtils.log(TAG, "Sent log was null for app " + appNotif.getPackageName() + ", no reply sent..");
            }
        }
    }

    /**
     * Replies to a call by SMS in the same steps as onSms: with no profile this call is dropped
     * and a lookup starts, and a null log sends nothing.
     */
    private void onCall(String incomingNum) {
        AppState s = getActiveProfile();
        if (s == null) {
            DebugUtils.log(TAG, "No profile on receipt of call, calling to reevaluate..");
            reevaluateConnections();
        } else {
            Activity2 sentLog = MessageBuilder.buildCallMessage(this, s, incomingNum);
            if (sentLog!= null) {
                MessageSender.sendSms(this, sentLog);
                NotificationHelper.showMessageNotification(this, sentLog);
            } else {
                DebugUtils.log(TAG, "Sent log was null for call, no reply sent..");
            }
        }
    }

    /**
     * A changed trigger reruns the full lookup, because the profile may now match a different
     * connection. Otherwise only an edit to the active profile reloads it, and edits to other
     * profiles are ignored.
     */
    private void onProfileUpdated(long id, boolean hasChanged) {
        AppState p = getActiveProfile();
        if (hasChanged) {
            reevaluateConnections();
        } else if (p!= null && p.getSettings().getId() == (id)) {
            refreshProfile();
        }
    }

    /**
     * Answers an SMS with the active profile: the reply is sent by SMS and then shown as a
     * notification; with no profile this SMS goes unanswered while a lookup starts.
     */
    private void onSms(ParsedSms sms) {
        AppState s = getActiveProfile();
        if (s == null) {
            DebugUtils.log(TAG, "No profile on receipt of sms, calling to reevaluate..");
            reevaluateConnections();
        } else {
            Activity2 sentLog = MessageBuilder.buildSmsMessage(this, s, sms);
            if (sentLog !=null) {
                MessageSender.sendSms(this, sentLog);
                NotificationHelper.showMessageNotification(this, sentLog);
            } else {
                DebugUtils.log(TAG, "Sent log was null for sms, no reply sent..");
            }
        }
    }
}
