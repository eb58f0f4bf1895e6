/*
 * Holds the Telegram rule list and decides whether a notification is a one-to-one message.
 * appliesRule maps a rule to a check on the notification extras, and copyExtras copies the keys
 * that check reads into another bundle. For IGNORE_GROUP_MESSAGE, true means the notification is
 * taken as singular.
 */
package com.fendetix.canttalk.rules;

import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for captured Telegram notifications.
 */

public class TelegramRules {
  private static final String LOG_TAG = TelegramRules.class.getSimpleName() + "/Rules";

  /**
   * Shared static list filled once in the static block; getRules returns this same instance each
   * time.
   */
  private static final List<RuleDefs.Rule> rules = new ArrayList<>();

  static {
    rules.add(RuleDefs.Rule.IGNORE_GROUP_MESSAGE);
  }

  public static List<RuleDefs.Rule> getRules() {
    return rules;
  }

  // Try to determine if singular or group message.
  public static boolean isSingularMessage(Bundle bundle) {
    // A null bundle counts as singular.
    boolean singularMessage = true;
    if (bundle != null) {
      // The presence of the people key alone marks the message as singular; its value is never
      // read.
      singularMessage = bundle.containsKey("android.people");
      // Without people, a colon in the text is taken as a group message.
      if (!singularMessage && bundle.containsKey(NotificationCompat.EXTRA_TEXT)) {
        String text = bundle.getCharSequence(NotificationCompat.EXTRA_TEXT)
                            .toString()
                            .replaceAll("\\s+", "")
                            .trim();
        // For example, the text "Ann: hi" becomes "Ann:hi", which contains a colon, so the result
        // is false.
        singularMessage = !text.contains(":");
      }
      if (singularMessage)
        Log.d(LOG_TAG, "Is assumed singular message..");
      else
        Log.d(LOG_TAG, "Is assumed group message..");
    }
    return singularMessage;
  }

  public static boolean appliesRule(Bundle bundle, RuleDefs.Rule rule) {
    // Any rule without a case returns false.
    boolean applies = false;
    switch (rule) {
      case IGNORE_GROUP_MESSAGE:
        applies = isSingularMessage(bundle);
        break;
    }
    return applies;
  }

  public static void copyExtras(Bundle source, Bundle target) {
    if (source != null && !source.isEmpty()) {

      try {
        // Only a flag is stored, because the check needs just the presence of the key.
        if (source.containsKey("android.people"))
          target.putBoolean("android.people", true);
        // The text is copied only when it is non-null, so the check never meets a stored null
        // value from here.
        if (source.containsKey(NotificationCompat.EXTRA_TEXT) && source.getCharSequence(NotificationCompat.EXTRA_TEXT) != null)
          target.putCharSequence(NotificationCompat.EXTRA_TEXT, source.getCharSequence(NotificationCompat.EXTRA_TEXT));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
