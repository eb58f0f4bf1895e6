package com.fendetix.canttalk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fendetix.canttalk.components.purchase_dialog.PurchaseDialogActivity;
import com.fendetix.canttalk.rating.CantTalkRepository;

/**
 * Links to the store and the web, the purchase screen, and the notice after a major update.
 */
public class StoreLauncher {
    /** The build whose changes the update notice announces. */
    private static final int VERSION_CODE = 38;

    /**
     * After an update to this build, posts the major-update notice once. A first install only
     * records the build.
     */
    public static void checkUpgrade(Context context) {
        // A stored value of 0 or below counts as a first install. For example, 35 posts the notice
        // and stores 38, and 38 or above does nothing. Raise VERSION_CODE to announce a later
        // update.
        int shown = CantTalkRepository.getChangelogNotifVersion();
        if (shown < VERSION_CODE) {
            if (shown > 0) {
                NotificationHelper.showMajorUpdateNotification(context);
            }
            CantTalkRepository.setChangelogNotifVersion(VERSION_CODE);
        }
    }

    public static void openStoreLink(Context context, String url) {
        // Throws ActivityNotFoundException when no app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The app's page in the Play store.
     */
    public static Intent buildAppStoreIntent() {
        // The market scheme needs a store app to be installed to resolve.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fendetix.canttalk"));
    }

    public static void startPurchaseForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PurchaseDialogActivity.class), requestCode);
    }
}
