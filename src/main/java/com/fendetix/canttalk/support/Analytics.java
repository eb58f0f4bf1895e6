/*
 * Sends named Firebase Analytics events for purchases, replies, and the rating and feedback
 * prompts. Each public method fills a Bundle and then goes through logEvent, which turns the enum
 * constant into the event name and fetches the FirebaseAnalytics instance for the context. Every
 * public method catches Exception and only prints its stack trace, so such failures while building
 * or sending an event do not reach the caller.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.models.Activity2;

public class Analytics {

  /**
   * Uses the application instance as the context instead of a caller-supplied one, and sends the
   * SKU as both item_id and item_name.
   */
  public static void logPurchase(String sku) {
    try {

      Bundle bundle = new Bundle();
      bundle.putString("item_id", sku);
      bundle.putString("item_name", sku);
      logEvent(CantTalkApp.getInstance(), AnalyticsEvent.PURCHASE, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logReply(Context context, Activity2 activity) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("item_id", "sms");
      // item_name is the name of the activity's source constant. The event is SMS_REPLY only for
      // an SMS source and CALL_REPLY for every other source.
      bundle.putString("item_name", activity.getSource().name());
      logEvent(
          context,
          activity.getSource() == Activity2.Source.SMS
              ? AnalyticsEvent.SMS_REPLY
              : AnalyticsEvent.CALL_REPLY,
          bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logAppReply(Context context, Activity2 activity) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("item_id", "app_reply");
      bundle.putString("item_name", activity.getAddress());
      // Records whether the activity is linked to a contact. A contact id of -1 gives "via
      // contact: false", and any other id gives "via contact: true".
      bundle.putString("origin", "via contact: " + (activity.getContactId() != -1L));
      logEvent(context, AnalyticsEvent.APP_REPLY, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  /**
   * The three popup events send an empty bundle, so only the event name tells them apart.
   */
  public static void logInitialRatingPopup(Context context) {
    try {
      Bundle bundle = new Bundle();
      logEvent(context, AnalyticsEvent.INITIAL_RATING_POPUP, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logRatingPopup(Context context) {
    try {
      Bundle bundle = new Bundle();
      logEvent(context, AnalyticsEvent.RATING_POPUP, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logFeedbackPopup(Context context) {
    try {
      Bundle bundle = new Bundle();
      logEvent(context, AnalyticsEvent.FEEDBACK_POPUP, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logInitialRatingResponse(Context context, RatingResponse response) {
    try {
      Bundle bundle = new Bundle();
      // The three response events put the RatingResponse constant name, for example POSITIVE, into
      // item_id.
      bundle.putString("item_id", response.name());
      logEvent(context, AnalyticsEvent.INITIAL_RATING_POPUP_RESPONSE, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logFeedbackResponse(Context context, RatingResponse response) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("item_id", response.name());
      logEvent(context, AnalyticsEvent.FEEDBACK_POPUP_RESPONSE, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  public static void logRatingResponse(Context context, RatingResponse response) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("item_id", response.name());
      logEvent(context, AnalyticsEvent.RATING_POPUP_RESPONSE, bundle);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  /**
   * The event name is the lowercased constant name, so INITIAL_RATING_POPUP_RESPONSE is logged as
   * initial_rating_popup_response.
   */
  private static void logEvent(Context context, AnalyticsEvent event, Bundle bundle) {
    getAnalytics(context).logEvent(event.name().toLowerCase(), bundle);
  }

  /**
   * Looked up on every call instead of being cached in a field.
   */
  private static FirebaseAnalytics getAnalytics(Context context) {
    return FirebaseAnalytics.getInstance(context);
  }

  /**
   * Renaming a constant changes the event name sent, because logEvent sends the lowercase name.
   */
  enum AnalyticsEvent {
    SMS_REPLY,
    CALL_REPLY,
    APP_REPLY,
    PURCHASE,
    INITIAL_RATING_POPUP,
    FEEDBACK_POPUP,
    RATING_POPUP,
    INITIAL_RATING_POPUP_RESPONSE,
    FEEDBACK_POPUP_RESPONSE,
    RATING_POPUP_RESPONSE
  }

  /**
   * The answers a user can give to a rating or feedback prompt. Each constant's name is sent as
   * item_id.
   */
  public static enum RatingResponse {
    ASK_LATER,
    NEGATIVE,
    POSITIVE;
  }
}
