/*
 * Loads the devices behind a trigger type and shows them as selectable triggers. loadTriggers
 * picks a source by type and maps its device list into triggers through buildTriggers. It
 * subscribes with handlers that call back into onDevicesLoaded or onLoadError, which drive the
 * view. Only BLUETOOTH and WIFI have a source.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.content.Context;

import io.reactivex.Single;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.support.BluetoothNames;
import com.fendetix.canttalk.support.WifiNames;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class TriggerSelectPresenter extends Presenter<TriggerSelectView> {

    public void loadTriggers(Context context, String type) {
        // Throws IllegalArgumentException if the string names no constant.
        Trigger.TriggerType triggerType = Trigger.TriggerType.valueOf(type);

        Single triggers;
        switch (triggerType) {
            case BLUETOOTH:
                triggers = BluetoothNames.loadDevices(context)
                        .map(new BluetoothDeviceMapper(this, triggerType));
                break;
            case WIFI:
                triggers = WifiNames.getConfiguredNetworks(context)
                        .map(new WifiDeviceMapper(this, triggerType));
                break;
            default:
                // Any other type returns before the view is cleared or anything is subscribed, so
                // the previous rows stay on screen.
                return;
        }

        // A new pick replaces the rows of the previous one.
        getView().clearItems();

        // Both handlers call getView(), so the view must still be attached when the load finishes.
        triggers.subscribe(new DevicesLoadedHandler(this, triggerType), new DevicesErrorHandler(this));
    }

    final List<Trigger> toBluetoothTriggers(Trigger.TriggerType triggerType,
            List<BluetoothNames.Device> devices) {
        return buildTriggers(devices, triggerType);
    }

    final List<Trigger> toWifiTriggers(Trigger.TriggerType triggerType,
            List<BluetoothNames.Device> devices) {
        return buildTriggers(devices, triggerType);
    }

    final void onDevicesLoaded(Trigger.TriggerType type, List<Trigger> triggers) {
        // An empty list shows the message for that type; for example, a Bluetooth load with zero
        // devices gives trigger_no_bluetooth instead of an empty list.
        if (triggers.isEmpty()) {
            getView().showError(errorMessageFor(type));
        } else {
            getView().showItems(triggers);
            getView().hideLoading();
        }
    }

    final void onLoadError(Throwable throwable) {
        // The stack trace is printed, and the user sees the same generic message whatever the
        // cause.
        throwable.printStackTrace();
        getView().showError(R.string.error_retrieving_devices);
    }

    private int errorMessageFor(Trigger.TriggerType type) {
        switch (type) {
            case BLUETOOTH:
                return R.string.trigger_no_bluetooth;
            case WIFI:
                return R.string.trigger_no_wifi;
            default:
                return R.string.error_unknown;
        }
    }

    private List<Trigger> buildTriggers(List<BluetoothNames.Device> devices, Trigger.TriggerType type) {
        // One trigger per device, in source order; an empty device list yields an empty list.
        List<Trigger> triggers = new ArrayList<>();
        for (BluetoothNames.Device device : devices) {
            // Each trigger is keyed by the device's address and labelled by its name.
            triggers.add(new Trigger(type, device.getAddress(), device.getName()));
        }
        return triggers;
    }
}
