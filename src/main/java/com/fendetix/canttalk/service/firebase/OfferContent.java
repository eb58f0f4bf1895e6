/*
 * Builds the icon, the texts and the tap action of a pushed offer's notification as one immutable
 * value.
 */
package com.fendetix.canttalk.service.firebase;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.home.HomeActivity;
import com.fendetix.canttalk.home.NavItem;

import java.util.Map;

/**
 * What the notification of a pushed offer shows; a tap opens the purchase screen.
 */
final class OfferContent {
    final int icon;
    final CharSequence title;
    final CharSequence body;
    final PendingIntent contentIntent;

    private OfferContent(int icon, CharSequence title, CharSequence body, PendingIntent contentIntent) {
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.contentIntent = contentIntent;
    }

    /**
     * The intent opens HomeActivity with OPEN_TO set to the name of the UNLOCK nav item. With
     * FLAG_UPDATE_CURRENT and a fixed request code, each new offer reuses one PendingIntent and
     * updates its extras instead of adding another.
     */
    static OfferContent create(Context context, String title, String body, Map<String, String> data) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("OPEN_TO", NavItem.UNLOCK.name());
        PendingIntent pi = PendingIntent.getActivity(context, 1235, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new OfferContent(R.drawable.ic_notif_unlock, title, body, pi);
    }
}
