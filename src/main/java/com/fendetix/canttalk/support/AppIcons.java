/*
 * Reads launcher apps, icons and labels from the package manager of the app singleton, and offers
 * platform version checks. getInstalledApps wraps loadInstalledApps in a Single through
 * InstalledAppsSource, so the query runs again on each subscription, on the subscribing thread.
 * getAppIcon and getAppLabel run at once and fall back to null or "Unknown" when the lookup fails.
 */
package com.fendetix.canttalk.support;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.models.Phrase;

import java.util.ArrayList;
import java.util.List;

public class AppIcons {
    private static final String TAG = AppIcons.class.getSimpleName();

    public static boolean isMarshmallowOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * No setting turns the status service off.
     */
    public static boolean isStatusEnabled() {
        return true;
    }

    public static boolean isOreoOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    public static Single<List<Phrase>> getInstalledApps() {
        return Single.create(InstalledAppsSource.INSTANCE);
    }

    /**
     * Builds one Phrase per launcher activity, keyed by package name and labelled with that
     * activity's label, so a package with two launcher activities appears twice. With no results
     * it still emits an empty list, and an exception thrown here reaches subscribers as an error
     * through Single.create.
     */
    static final void loadInstalledApps(SingleEmitter<List<Phrase>> emitter) {
        DebugUtils.log(TAG,"Retrieving installed apps..");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = CantTalkApp.getInstance().getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_META_DATA);

        List<Phrase> packages = new ArrayList<>();

        if (infos != null && infos.size() > 0) {
            for (ResolveInfo info : infos) {
                Phrase pkg = new Phrase(info.activityInfo.packageName);
                pkg.setLabel(info.loadLabel(CantTalkApp.getInstance().getPackageManager()).toString());
                packages.add(pkg);
            }
        }

        emitter.onSuccess(packages);
    }

    public static Bitmap getAppIcon(String packageName, int iconSize) {
        Bitmap icon = null;

        try {
            Drawable drawable =
                    CantTalkApp.getInstance().getApplicationContext().getPackageManager()
                            .getApplicationIcon(packageName);
            // Draws the icon stretched to a square of iconSize by iconSize pixels whatever its own
            // shape, so 48 gives a 48x48 bitmap. Any failure, such as a package that is not
            // installed, returns null.
            icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("NotificationUtils", "No icon found..");
            icon = null;
        }

        return icon;
    }

    public static String getAppLabel(String pkgName) {
        try {
            ApplicationInfo info = CantTalkApp.getInstance().getPackageManager()
                    .getApplicationInfo(pkgName, 0);

            if (info != null) {
                return info.loadLabel(CantTalkApp.getInstance().getPackageManager()).toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached when the package is not installed or when the lookup throws.
        return "Unknown";
    }
}
