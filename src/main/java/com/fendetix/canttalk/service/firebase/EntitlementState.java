/*
 * Maps the current purchase state onto Firebase Cloud Messaging topic subscriptions, so server
 * messages can be aimed by entitlement. Each topic is named after an enum constant, such as
 * "TRIAL". With no purchase, updateEntitlements leaves the paid topics and joins TRIAL or EXPIRED
 * depending on the trial check. With a purchase, it leaves those two topics and joins UNLOCKED
 * plus one paid tier.
 */
package com.fendetix.canttalk.service.firebase;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fendetix.core.AppInitializer;
import com.fendetix.canttalk.models.Subscription;

public enum EntitlementState {
  TRIAL,
  SUBSCRIBED,
  LIFETIME,
  EXPIRED,
  UNLOCKED,
  ALL,
  ;

  public static void updateEntitlements(Context context, Purchase purchase)
  {
    if (purchase == null) {
      FirebaseMessaging.getInstance().unsubscribeFromTopic(UNLOCKED.name());
      FirebaseMessaging.getInstance().unsubscribeFromTopic(LIFETIME.name());
      FirebaseMessaging.getInstance().unsubscribeFromTopic(SUBSCRIBED.name());

      boolean trialActive = AppInitializer.isTrialActive(context);
      if (trialActive) {
        FirebaseMessaging.getInstance().subscribeToTopic(TRIAL.name());
      } else {
        FirebaseMessaging.getInstance().subscribeToTopic(EXPIRED.name());
      }

    } else {

      FirebaseMessaging.getInstance().unsubscribeFromTopic(TRIAL.name());
      FirebaseMessaging.getInstance().unsubscribeFromTopic(EXPIRED.name());
      FirebaseMessaging.getInstance().subscribeToTopic(UNLOCKED.name());

      // An unrecognised product ID gives a null subscription, which falls through to the
      // SUBSCRIBED topic.
      Subscription subscription = Subscription.fromProductId(purchase.getSku());
      if (subscription != null && subscription.isFull()) {
        FirebaseMessaging.getInstance().subscribeToTopic(LIFETIME.name());
      } else {
        FirebaseMessaging.getInstance().subscribeToTopic(SUBSCRIBED.name());
      }
    }
  }
}
