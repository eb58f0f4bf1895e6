/*
 * Long-running started service that owns the app's dynamic broadcast receivers. On creation it
 * loads all triggers and registers headphone, Bluetooth and Wi-Fi receivers only for trigger types
 * that are present. SMS and call receivers follow the flags of a RELOAD_REPLY start intent. Each
 * receiver field is null while not registered, and each register method first drops an existing
 * instance. Unregistering the headphone, Bluetooth or Wi-Fi receiver resets that status to off in
 * ProfilePrefs. requestReload and requestReloadReply start the service with the RELOAD and
 * RELOAD_REPLY actions.
 */
package com.fendetix.canttalk.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.receiver.BluetoothReceiver;
import com.fendetix.canttalk.receiver.CallReceiver;
import com.fendetix.canttalk.receiver.HeadphonesReceiver;
import com.fendetix.canttalk.receiver.SmsReceiver;
import com.fendetix.canttalk.receiver.WifiReceiver;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.support.StoreLauncher;

import java.util.List;

public class ReceiverService extends Service {

    private static final String TAG = ReceiverService.class.getSimpleName();

    /**
     * Kept as CallReceiver rather than BroadcastReceiver because its telephony listener must be
     * stopped through stopListening.
     */
    private CallReceiver callReceiver;
    private BroadcastReceiver smsReceiver;
    private BroadcastReceiver headphoneReceiver;
    private BroadcastReceiver bluetoothReceiver;
    private BroadcastReceiver wifiReceiver;

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Since the service is started with startForegroundService, it shows its foreground
        // notification first when AppIcons.isOreoOrLater() holds.
        if (AppIcons.isOreoOrLater()) StatusService.showForegroundNotification(this);

        if(AppIcons.isStatusEnabled())
            ProfilePrefs.sendStatusRequest(this);

        StoreLauncher.checkUpgrade(this);

        onDisableCallbacks();
        reloadTriggers();
    }

    private void onDisableCallbacks() {
    }

    /**
     * Asynchronous: the repository's trigger list goes to ReceiverListConsumer and failures go to
     * ReceiverErrorConsumer, so receivers change some time after this returns.
     */
    private void reloadTriggers() {
        CantTalkRepository.getAllTriggers().subscribe(new ReceiverListConsumer(this), ReceiverErrorConsumer.INSTANCE);
    }

    /**
     * Reduces the trigger list to three flags. One trigger of a type is enough to register its
     * receiver, a type with no trigger unregisters it, and an empty list unregisters all three.
     * Other trigger types are ignored here.
     */
    final void applyTriggers(List triggers) {
        boolean registerHeadphones = false;
        boolean registerBluetooth = false;
        boolean registerWifi = false;

        for (Trigger trigger : (List<Trigger>)triggers) {
            if (trigger.getType() == Trigger.TriggerType.HEADPHONES)
                registerHeadphones = true;
            else if (trigger.getType() == Trigger.TriggerType.BLUETOOTH) {
                registerBluetooth = true;
            } else if (trigger.getType() == Trigger.TriggerType.WIFI) {
                registerWifi = true;
            }
        }

        applyReceivers(registerHeadphones, registerBluetooth, registerWifi);
    }

    static final void logError(Throwable error){
        error.printStackTrace();
    }

    /**
     * Registers or unregisters the SMS and call receivers from the reply flags. Calling it again
     * with a true flag replaces an existing receiver with a new one.
     */
    private void setSmsAndCallReceivers(boolean hasSms, boolean hasCalls) {
        if(hasSms){
            registerSmsReceiver();
        } else {
            unregisterSmsReceiver();
        }

        if(hasCalls){
            registerCallReceiver();
        } else {
            unregisterCallReceiver();
        }
    }

    /**
     * Same pattern for headphones, Bluetooth and Wi-Fi; unregistering one that is not registered
     * does nothing, because of the catch in each unregister method.
     */
    private void applyReceivers(boolean headphones, boolean bluetooth, boolean wifi){
        if(headphones){
            registerHeadphoneReceiver();
        } else {
            unregisterHeadphoneReceiver();
        }

        if(bluetooth){
            registerBluetoothReceiver();
        } else {
            unregisterBluetoothReceiver();
        }

        if(wifi){
            registerWifiReceiver();
        } else {
            unregisterWifiReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tearing down all receivers also resets headphone, Bluetooth and Wi-Fi state in the status service to
        // off.
        applyReceivers(false, false, false);
        // The call receiver's telephony listener is also stopped here, through
        // unregisterCallReceiver.
        setSmsAndCallReceivers(false, false);

        DebugUtils.log(TAG, "Service destroyed..");
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed, possibly with a null
     * intent, which the null check below covers.
     */
    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        if(AppIcons.isStatusEnabled())
            ProfilePrefs.sendStatusRequest(this);

        // A null or empty action only refreshes status. RELOAD reloads triggers, and RELOAD_REPLY
        // sets the SMS and call receivers from its extras, each defaulting to false when missing.
        if(startIntent!=null && !TextUtils.isEmpty(startIntent.getAction())){

            if(startIntent.getAction().equals("RELOAD")){
                reloadTriggers();
            } else if (startIntent.getAction().equals("RELOAD_REPLY")){
                boolean hasSms = startIntent.getBooleanExtra("HAS_SMS", false);
                boolean hasCalls = startIntent.getBooleanExtra("HAS_CALLS", false);
                startIntent.getBooleanExtra("HAS_APPS", false);

                setSmsAndCallReceivers(hasSms, hasCalls);
            }
        }

        return START_STICKY;
    }

    private void registerSmsReceiver(){
        // Dropping the old receiver first keeps exactly one SMS receiver registered.
        if(smsReceiver!=null)
            unregisterSmsReceiver();

        smsReceiver = new SmsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 999 places this receiver near the front for ordered broadcasts of this action.
        filter.setPriority(999);
        registerReceiver(smsReceiver, filter);

        DebugUtils.log(TAG, "SMS receiver registered..");
    }

    private void registerCallReceiver(){
        if(callReceiver!=null)
            unregisterCallReceiver();

        // Constructing it already starts telephony listening, before the receiver itself is
        // registered.
        callReceiver = new CallReceiver(this);
        IntentFilter callFilter = new IntentFilter();
        callFilter.setPriority(999);
        callFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(callReceiver, callFilter);

        DebugUtils.log(TAG, "Call receiver registered..");
    }

    private void registerHeadphoneReceiver() {
        if(headphoneReceiver!=null)
            unregisterHeadphoneReceiver();

        headphoneReceiver = new HeadphonesReceiver();
        IntentFilter headphoneFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headphoneFilter.setPriority(999);
        registerReceiver(headphoneReceiver, headphoneFilter);

        DebugUtils.log(TAG, "Headphone receiver registered..");
    }

    private void registerBluetoothReceiver() {
        if(bluetoothReceiver!=null)
            unregisterBluetoothReceiver();

        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.setPriority(999);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, bluetoothFilter);

        DebugUtils.log(TAG, "Bluetooth receiver registered..");
    }

    private void registerWifiReceiver() {
        if(wifiReceiver!=null)
            unregisterWifiReceiver();

        wifiReceiver = new WifiReceiver();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, wifiFilter);

        DebugUtils.log(TAG, "Wifi receiver registered..");
    }

    /**
     * If unregisterReceiver throws, for example because the field is null or was never registered,
     * the catch skips the status reset and the field keeps its value.
     */
    private void unregisterHeadphoneReceiver() {
        try {
            unregisterReceiver(headphoneReceiver);
            // Headphones are reported disconnected once the receiver stops, since no further plug
            // events will reach it.
            ProfilePrefs.sendHeadphoneStatus(ReceiverService.this, false);

            headphoneReceiver = null;

            DebugUtils.log(TAG, "Unregistered headphone receiver..");
        } catch (Exception e) {
            // Ignored: receiver was not registered
        }
    }

    private void unregisterBluetoothReceiver() {
        try {
            unregisterReceiver(bluetoothReceiver);
            ProfilePrefs.sendBluetoothStatus(ReceiverService.this, false, null);

            bluetoothReceiver = null;

            DebugUtils.log(TAG, "Unregistered bluetooth receiver..");
        } catch (Exception e) {
            // Ignored: receiver was not registered
        }
    }

    private void unregisterWifiReceiver() {
        try {
            unregisterReceiver(wifiReceiver);
            ProfilePrefs.sendWifiStatus(ReceiverService.this, false, null);

            wifiReceiver = null;

            DebugUtils.log(TAG, "Unregistered wifi receiver..");
        } catch (Exception e) {
            // Ignored: receiver was not registered
        }
    }

    /**
     * Unlike the trigger receivers, removing the SMS receiver sends no status.
     */
    private void unregisterSmsReceiver() {
        try {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;

            DebugUtils.log(TAG, "Unregistered SMS receiver..");
        } catch (Exception e) {
            // Ignored: receiver was not registered
        }
    }

    private void unregisterCallReceiver() {
        try {
            // The telephony listener is stopped before unregistering, and it stays stopped even if
            // the unregister call then throws.
            if(callReceiver!=null)
                callReceiver.stopListening(this);

            unregisterReceiver(callReceiver);
            callReceiver = null;

            DebugUtils.log(TAG, "Unregistered call receiver..");
        } catch (Exception e) {
            // Ignored: receiver was not registered
        }
    }

    /**
     * Starts the service with the RELOAD action through ContextCompat.startForegroundService,
     * which uses a foreground start on Oreo and later.
     */
    public static void requestReload(Context context){
        Intent reloadIntent = new Intent(context, ReceiverService.class);
        reloadIntent.setAction("RELOAD");
        ContextCompat.startForegroundService(context, reloadIntent);
    }

    /**
     * Starts the service with RELOAD_REPLY and the three flags; only HAS_SMS and HAS_CALLS change
     * receivers in onStartCommand.
     */
    public static void requestReloadReply(Context context, boolean sms, boolean calls, boolean apps){
        Intent reloadIntent = new Intent(context, ReceiverService.class);
        reloadIntent.setAction("RELOAD_REPLY");
        reloadIntent.putExtra("HAS_SMS", sms);
        reloadIntent.putExtra("HAS_CALLS", calls);
        reloadIntent.putExtra("HAS_APPS", apps);
        ContextCompat.startForegroundService(context, reloadIntent);
    }
}
