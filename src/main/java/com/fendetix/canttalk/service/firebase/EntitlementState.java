package com.fendetix.canttalk.service.firebase;

import android.content.Context;

import com.android.billingclient.a.f;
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

  public static void updateEntitlements(Context context, f purchase)
  {
    if (purchase == null) {
      FirebaseMessaging.getInstance().b(UNLOCKED.name());
      FirebaseMessaging.getInstance().b(LIFETIME.name());
      FirebaseMessaging.getInstance().b(SUBSCRIBED.name());

      boolean trialActive = AppInitializer.isTrialActive(context);
      if (trialActive) {
        FirebaseMessaging.getInstance().b(TRIAL.name());
      } else {
        FirebaseMessaging.getInstance().b(EXPIRED.name());
      }

    } else {

      FirebaseMessaging.getInstance().b(TRIAL.name());
      FirebaseMessaging.getInstance().b(EXPIRED.name());
      FirebaseMessaging.getInstance().a(UNLOCKED.name());

      Subscription subscription = Subscription.fromProductId(purchase.a());
      if (subscription != null && subscription.isFull()) {
        FirebaseMessaging.getInstance().a(LIFETIME.name());
      } else {
        FirebaseMessaging.getInstance().a(SUBSCRIBED.name());
      }
    }
  }
}
