package com.fendetix.canttalk.components.navfooter;

import android.content.Context;
import android.databinding.BaseObservable;

import com.fendetix.canttalk.support.DeviceInfo;

/**
 * Snapshot of version code, name and package, read once when it is constructed.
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
        versionCode = DeviceInfo.getVersionCode(context);
        versionName = DeviceInfo.getVersionName(context);
        packageName = DeviceInfo.getPackageName(context);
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
