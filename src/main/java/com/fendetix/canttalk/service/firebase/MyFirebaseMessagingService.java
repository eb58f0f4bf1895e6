/*
 * Handles incoming FCM messages by treating recognised data keys as targeting rules, then
 * optionally storing a promo and posting an offer notification. Every data key that names a
 * RuleKey must be satisfied, and other keys are ignored. Only then are the title and body read
 * from the notification payload. A Promo is built when the data carries offer fields, and the
 * notification is shown. Any exception on this path is printed and reported to FirebaseCrash
 * instead of propagating.
 */
package com.fendetix.canttalk.service.firebase;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.NotificationHelper;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
  private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage)
  {
    super.onMessageReceived(remoteMessage);

    Map<String, String> data = remoteMessage.getData();

    try {
      Log.i(TAG, "FCM received: " + data.toString());

      for (String keyName : data.keySet()) {
        RuleKey key = RuleKey.fromKey(keyName);
        if (key != RuleKey.UNKNOWN) {
          // One failing rule is enough to skip both the promo and the notification.
          if (!RuleKey.isSatisfied(this, key, data.get(keyName))) {
            Log.i(TAG, "Rule " + keyName + " was not satisfied..");
            return;
          } else {
            Log.i(TAG, "Rule " + keyName + " was satisfied..");
          }
        }
      }

      // A message without a notification payload, or one whose offer fields are not numeric,
      // throws here or in Promo.fromMessage. It then ends in the catch block with nothing stored
      // or shown.
      String title = remoteMessage.getNotification().getTitle();
      String body = remoteMessage.getNotification().getBody();

      Promo promo = Promo.fromMessage(title, body, data);
      if (promo != null) {
        Log.i(TAG, "Has promo..");
        CantTalkRepository.setPromo(promo);
      }

      showOfferNotification(this, title, body, data);

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrash.report(e);
    }
  }

  private static void showOfferNotification(Context context, String title, String body, Map<String, String> data)
  {
    // Build the offer content
    OfferContent offerContent = OfferContent.create(context, title, body, data);

    // Create the notification
    String channelId = NotificationHelper.ensureChannel(context, "offers_channel");
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
        .setAutoCancel(true)
        .setOngoing(false)
        .setCategory("promo");

    builder.setSmallIcon(offerContent.icon)
        .setContentTitle(offerContent.title)
        .setContentText(offerContent.body)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(offerContent.body))
        .setContentIntent(offerContent.contentIntent);

    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Post the notification
    manager.notify(1235, builder.build());
  }
}
