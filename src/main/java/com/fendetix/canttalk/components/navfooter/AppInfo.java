package com.fendetix.canttalk.components.navfooter;

import android.content.Context;
import android.databinding.BaseObservable;

import com.fendetix.canttalk.support.DeviceInfo;

/**
 * Snapshot of the licence status icon and text and the version text, read once when it is
 * constructed.
 */
public class AppInfo extends BaseObservable {

    public int versionCode;

    public String versionName;

    public String packageName;

    public AppInfo(final Context context) {
        load(context);
    }

    /**
     * Values are filled only here; the object does not change if the app info changes later.
     */
    private void load(final Context context) {
        versionCode = DeviceInfo.getStatusIcon(context);
        versionName = DeviceInfo.getStatusText(context);
        packageName = DeviceInfo.getVersionText(context);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

}
