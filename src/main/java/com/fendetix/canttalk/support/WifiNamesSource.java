/*
 * Runs WifiNames.loadNetworks for each subscriber of getConfiguredNetworks and holds the Context
 * needed to reach the WifiManager at subscription time.
 */
package com.fendetix.canttalk.support;

import android.content.Context;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

final class WifiNamesSource implements SingleOnSubscribe<List<BluetoothNames.Device>> {
    private final Context context;

    WifiNamesSource(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(SingleEmitter<List<BluetoothNames.Device>> emitter) {
        WifiNames.loadNetworks(context, emitter);
    }
}
