package com.fendetix.canttalk.support;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import com.fendetix.canttalk.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Names of Bluetooth devices, and the device rows that the trigger pickers list for Bluetooth
 * devices and Wi-Fi networks alike.
 */
public class BluetoothNames {

    /** The device that connected last and has not left since, as the Bluetooth receiver saw it. */
    private static BluetoothDevice connectedDevice;

    public static boolean isAvailable(Context context) {
        // The default adapter is null on a device without Bluetooth. The context is not used.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * The paired devices.
     */
    public static Single<List<Device>> loadDevices(Context context) {
        return Single.fromCallable(new Callable<List<Device>>() {
            @Override
            public List<Device> call() {
                List<Device> devices = new ArrayList<>();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // With no adapter or no bonded set, the list is empty rather than an error.
                if (adapter != null && adapter.getBondedDevices() != null) {
                    for (BluetoothDevice device : adapter.getBondedDevices()) {
                        devices.add(new Device(device));
                    }
                }
                return devices;
            }
        });
    }

    public static Single<OptionalItem<BluetoothDevice>> getConnectedDevice(Context context) {
        return Single.fromCallable(new Callable<OptionalItem<BluetoothDevice>>() {
            @Override
            public OptionalItem<BluetoothDevice> call() {
                // The field is read when the Single is subscribed, not when this method is called.
                return new OptionalItem<>(connectedDevice);
            }
        });
    }

    /**
     * Null clears the device, as TestDevice.reset does between tests.
     */
    public static void setConnectedDevice(BluetoothDevice device) {
        connectedDevice = device;
    }

    /**
     * The name of the device with the given address, or "unknown" when it has none.
     */
    public static String resolveName(Context context, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Checking the address first matters because getRemoteDevice throws
        // IllegalArgumentException for a malformed address. Both a null name and an empty name
        // fall back to the "unknown" text.
        String name = adapter != null && BluetoothAdapter.checkBluetoothAddress(address)
                ? adapter.getRemoteDevice(address).getName()
                : null;
        return TextUtils.isEmpty(name) ? context.getString(R.string.device_name_unknown) : name;
    }

    /**
     * A device row: for a Bluetooth device its name and address, for a saved Wi-Fi network its
     * SSID and network id, the key that a Wi-Fi trigger stores.
     */
    public static class Device {
        private final String name;
        private final String address;

        public Device(BluetoothDevice device) {
            // The name can be null for a device that never reported one.
            this.name = device.getName();
            this.address = device.getAddress();
        }

        public Device(WifiConfiguration configuration) {
            this.name = configuration.SSID;
            // The network id becomes its decimal text, so id 3 is stored as "3".
            this.address = String.valueOf(configuration.networkId);
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
