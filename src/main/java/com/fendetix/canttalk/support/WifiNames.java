/*
 * getConfiguredNetworks and observeActiveWifi wrap loadNetworks and emitActiveWifi in Singles
 * through WifiNamesSource and WifiInfoSource, so the WifiManager is queried again on each
 * subscription. The other methods query it directly. Networks are identified by their numeric
 * networkId turned into a string, the same form getNetworkName expects back.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fendetix.canttalk.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved Wi-Fi networks and reports the connected one; networks are wrapped in
 * BluetoothNames.Device so they fit the same list handling as Bluetooth devices.
 */
public class WifiNames {
    public static Single<List<BluetoothNames.Device>> getConfiguredNetworks(Context context) {
        return Single.create(new WifiNamesSource(context));
    }

    /**
     * A null or empty configuration list yields an empty list, not an error.
     */
    static final void loadNetworks(Context context, SingleEmitter<List<BluetoothNames.Device>> emitter) {
        WifiManager wifiMgr = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configurations = wifiMgr.getConfiguredNetworks();
        List<BluetoothNames.Device> networks = new ArrayList<>();

        if (configurations != null && configurations.size() > 0) {
            for (WifiConfiguration wifiConfiguration : configurations) {
                networks.add(new BluetoothNames.Device(wifiConfiguration));
            }
        }

        emitter.onSuccess(networks);
    }

    public static String getNetworkName(Context context, String networkId) {
        WifiManager wifiMgr = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Stays the localized unknown-name string when no saved network has the id, or when the
        // list is null.
        String displayName = context.getString(R.string.device_name_unknown);

        List<WifiConfiguration> configurations = wifiMgr.getConfiguredNetworks();
        if(configurations != null) {
            for(WifiConfiguration configuration : configurations) {
                // Ids are compared as strings, so "3" matches networkId 3 but "03" does not.
                if(String.valueOf(configuration.networkId).equals(networkId)) {
                    displayName = configuration.SSID;
                    break;
                }
            }
        }

        return displayName;
    }

    public static String getNetworkId(WifiInfo info) {
        // For example, networkId 5 becomes "5", and a WifiInfo with no network gives -1 as "-1".
        return String.valueOf(info.getNetworkId());
    }

    /**
     * The key that a Wi-Fi trigger stores for the given network (its id), or null for none.
     */
    public static String getTriggerKey(WifiInfo info) {
        return info != null ? getNetworkId(info) : null;
    }

    public static WifiInfo getActiveWifi(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo activeWifi = null;

        // Returns null when Wi-Fi is off or no connection info exists. Otherwise the connection
        // counts as active only while connected or still obtaining an IP address, so a link that
        // is still authenticating is ignored.
        if(wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();

            if(info != null) {
                NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(info.getSupplicantState());
                if(state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    activeWifi = info;
                }
            }
        }

        return activeWifi;
    }

    public static Single<OptionalItem<WifiInfo>> observeActiveWifi(Context context) {
        return Single.create(new WifiInfoSource(context));
    }

    static final void emitActiveWifi(Context context, SingleEmitter<OptionalItem<WifiInfo>> emitter) {
        try {
            WifiInfo info = getActiveWifi(context);

            // No Wi-Fi is emitted as an OptionalItem holding null, since a Single cannot emit
            // null. Nothing is emitted once the subscriber has disposed, and a thrown exception
            // becomes onError.
            if(!emitter.isDisposed()) {
                if(info != null) {
                    emitter.onSuccess(new OptionalItem<>(info));
                } else {
                    emitter.onSuccess(new OptionalItem<WifiInfo>(null));
                }
            }
        } catch (Exception ex) {
            if(!emitter.isDisposed()) {
                emitter.onError(ex);
            }
        }
    }
}
