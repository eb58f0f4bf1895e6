package com.fendetix.canttalk.rules;

import android.os.Bundle;

import com.fendetix.canttalk.models.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches decision making for an {@link Event} to the rules of its app, so they
 * can determine if the notification should be ignored or not.
 */
public class RuleDispatcher {

  /**
   * Dispatch for the rule of the given event.
   *
   * @return whether the event's rule applies to the given extras, true for other apps.
   */
  public static boolean appliesRule(Bundle extra, Event event) {
    // Events from apps without rules default to applying, so they are never filtered here.
    boolean applies = true;
    switch (event.getName()) {
      // The two package names share WhatsApp rules; a new variant needs a case in all three
      // switches.
      case "com.whatsapp":
      case "com.gbwhatsapp":
        applies = WhatsAppRules.appliesRule(extra, event.getRule());
        break;
      case "org.telegram.messenger":
        applies = TelegramRules.appliesRule(extra, event.getRule());
        break;
    }
    return applies;
  }

  /**
   * Unknown packages get a fresh empty list, while known ones get the shared static list of their
   * rules class.
   */
  public static List<RuleDefs.Rule> getRules(String packageName) {
    List<RuleDefs.Rule> rules;
    switch (packageName) {
      case "com.whatsapp":
      case "com.gbwhatsapp":
        rules = WhatsAppRules.getRules();
        break;
      case "org.telegram.messenger":
        rules = TelegramRules.getRules();
        break;
      default:
        rules = new ArrayList<>();
    }
    return rules;
  }

  /**
   * Apps without rules copy nothing, leaving the target unchanged.
   */
  public static void copyRuleExtras(String app, Bundle source, Bundle target) {
    switch (app) {
      case "com.whatsapp":
      case "com.gbwhatsapp":
        WhatsAppRules.copyExtras(source, target);
        break;
      case "org.telegram.messenger":
        TelegramRules.copyExtras(source, target);
        break;
    }
  }
}
