/*
 * Runs WifiNames.emitActiveWifi for each subscriber of observeActiveWifi and holds the Context it
 * needs, so the Wi-Fi state is read at subscription time, not when the Single is created.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.net.wifi.WifiInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class WifiInfoSource implements SingleOnSubscribe<OptionalItem<WifiInfo>> {
    private final Context context;

    WifiInfoSource(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(SingleEmitter<OptionalItem<WifiInfo>> emitter) {
        WifiNames.emitActiveWifi(context, emitter);
    }
}
