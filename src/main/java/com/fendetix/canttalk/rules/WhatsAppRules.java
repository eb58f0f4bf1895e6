package com.fendetix.canttalk.rules;

import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for captured WhatsApp notifications.
 */

public class WhatsAppRules {
  /**
   * Tag becomes "WhatsAppRules/Rules".
   */
  private static final String LOG_TAG = WhatsAppRules.class.getSimpleName() + "/Rules";

  private static final List<RuleDefs.Rule> rules = new ArrayList<>();

  static {
    rules.add(RuleDefs.Rule.IGNORE_GROUP_MESSAGE);
  }

  public static List<RuleDefs.Rule> getRules() {
    return rules;
  }

  // Try to determine if singular or group message.
  public static boolean isSingularMessage(Bundle bundle) {
    // A null bundle is treated as a singular message.
    boolean singularMessage = true;
    if (bundle != null) {
      singularMessage =
              bundle.containsKey("android.people");
      if (!singularMessage && bundle.containsKey(NotificationCompat.EXTRA_TITLE)) {
        // With whitespace removed, "Ann:" or "Ann:)" end with a colon in the last or second last
        // position and count as singular.
        String extraTitle = bundle.getCharSequence(NotificationCompat.EXTRA_TITLE)
                                  .toString()
                                  .replaceAll("\\s+", "")
                                  .trim();
        int titleLength = extraTitle.length();
        // A colon as the last or second to last character of the title counts as singular.
        singularMessage = (titleLength - 1 >= 0 && extraTitle.charAt(titleLength - 1) == ':') ||
                (titleLength - 2 >= 0 && extraTitle.charAt(titleLength - 2) == ':');
      }

      // Runs only when the trailing check failed; any colon in the raw title then marks a group
      // message.
      if (!singularMessage && bundle.containsKey(NotificationCompat.EXTRA_TITLE)) {
        singularMessage = !bundle.getCharSequence(NotificationCompat.EXTRA_TITLE)
                                 .toString()
                                 .contains(":");
      }
      // Checks the first 15 characters, or all but the last one for shorter text; "Bob: hi" gives
      // "Bob: h" and counts as singular. Empty text makes substring throw.
      if (!singularMessage && bundle.containsKey(NotificationCompat.EXTRA_TEXT)) {
        String text = bundle.getCharSequence(NotificationCompat.EXTRA_TEXT).toString();
        // Only the first characters of the text are checked for a colon.
        singularMessage = text.substring(0, text.length() < 15 ? text.length() - 1 : 15)
                              .contains(":");
      }
      // Reached only when every earlier check said group.
      if (!singularMessage) {
        // A wearable extension bundle without a background entry marks a group message.
        Bundle wearExtras = bundle.containsKey("android.wearable.EXTENSIONS")
                            && bundle.get("android.wearable.EXTENSIONS") != null
                            && bundle.get("android.wearable.EXTENSIONS") instanceof Bundle
                            ? (Bundle) bundle.get("android.wearable.EXTENSIONS")
                            : null;
        // No wearable bundle at all also counts as singular.
        singularMessage = wearExtras == null || wearExtras.containsKey("background");
      }
      if (singularMessage)
        Log.d(LOG_TAG, "Is assumed singular message..");
      else
        Log.d(LOG_TAG, "Is assumed group message..");
    }
    return singularMessage;
  }

  /**
   * Only IGNORE_GROUP_MESSAGE is handled; any other rule yields false.
   */
  public static boolean appliesRule(Bundle bundle, RuleDefs.Rule rule) {
    boolean applies = false;
    switch (rule) {
      case IGNORE_GROUP_MESSAGE:
        applies = isSingularMessage(bundle);
        break;
    }
    return applies;
  }

  /**
   * Copies the keys isSingularMessage reads, with flags in place of values where presence is
   * all that matters.
   * A flag for android.conversationTitle is copied too, though isSingularMessage does not read it.
   */
  public static void copyExtras(Bundle source, Bundle target) {
    if (source != null && !source.isEmpty()) {
      try {
        if (source.containsKey("android.conversationTitle"))
          target.putBoolean("android.conversationTitle",true);
        if (source.containsKey("android.people"))
          target.putBoolean("android.people", true);
        if (source.containsKey(NotificationCompat.EXTRA_TITLE) && source.getCharSequence(NotificationCompat.EXTRA_TITLE) != null)
          target.putCharSequence(NotificationCompat.EXTRA_TITLE, source.getCharSequence(NotificationCompat.EXTRA_TITLE));
        if (source.containsKey(NotificationCompat.EXTRA_TEXT) && source.getCharSequence(NotificationCompat.EXTRA_TEXT) != null)
          target.putCharSequence(NotificationCompat.EXTRA_TEXT, source.getCharSequence(NotificationCompat.EXTRA_TEXT));
        if (source.containsKey("android.wearable.EXTENSIONS")) {
          Bundle wearExtras = new Bundle();
          Object values = source.get("android.wearable.EXTENSIONS");
          if (values != null && values instanceof Bundle && ((Bundle) values).containsKey("background"))
            wearExtras.putBoolean("background",true);
          // Only the presence of the background entry is kept.
          target.putBundle("android.wearable.EXTENSIONS", wearExtras);
        }
      } catch (Exception e) {
        // Any failure while copying is only logged, so the target may be partly filled.
        e.printStackTrace();
      }
    }
  }
}
