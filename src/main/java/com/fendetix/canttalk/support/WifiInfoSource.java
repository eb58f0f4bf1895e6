package com.fendetix.canttalk.support;

import a.a.h_2;
import a.a.i;

import android.content.Context;
import android.net.wifi.WifiInfo;

/**
 * Source that reads the active Wi-Fi when someone subscribes.
 */
final class WifiInfoSource implements i<OptionalItem<WifiInfo>> {
    private final Context context;

    WifiInfoSource(Context context) {
        this.context = context;
    }

    @Override
    public void a(h_2<OptionalItem<WifiInfo>> emitter) {
        WifiNames.emitActiveWifi(context, emitter);
    }
}
