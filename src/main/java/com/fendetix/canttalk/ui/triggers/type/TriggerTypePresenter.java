/*
 * Builds the type list in enum declaration order and then shows it and hides the progress. UNKNOWN
 * is always dropped, and BLUETOOTH is dropped when BluetoothNames reports it unavailable.
 */
package com.fendetix.canttalk.ui.triggers.type;

import android.content.Context;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.support.BluetoothNames;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class TriggerTypePresenter extends Presenter<TriggerTypeView> {

    public void loadTypes(Context context) {
        List<Trigger.TriggerType> types = new ArrayList<>();
        for (Trigger.TriggerType type : Trigger.TriggerType.values()) {
            // Example: with Bluetooth unavailable, every constant except UNKNOWN and BLUETOOTH is
            // kept.
            if (!type.equals(Trigger.TriggerType.UNKNOWN) && !(type.equals(Trigger.TriggerType.BLUETOOTH) && !BluetoothNames.isAvailable(context))) {
                types.add(type);
            }
        }
        getView().showItems(types);
        getView().hideLoading();
    }
}
