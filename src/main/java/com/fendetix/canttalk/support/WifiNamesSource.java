package com.fendetix.canttalk.support;

import a.a.h_2;
import a.a.i;

import android.content.Context;

import java.util.List;

/**
 * Source that loads the saved networks when someone subscribes.
 */
final class WifiNamesSource implements i<List<BluetoothNames.BluetoothDevice2>> {
    private final Context context;

    WifiNamesSource(Context context) {
        this.context = context;
    }

    @Override
    public void a(h_2<List<BluetoothNames.BluetoothDevice2>> emitter) {
        WifiNames.loadNetworks(context, emitter);
    }
}
