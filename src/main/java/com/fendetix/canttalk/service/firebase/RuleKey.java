/*
 * Names the targeting rules a push message can carry as data keys, and checks each one against
 * this install. Keys match without regard to case through a map of lowercase names. Anything
 * unrecognised becomes UNKNOWN, so callers can skip it.
 */
package com.fendetix.canttalk.service.firebase;

import android.content.Context;
import android.util.Log;

import com.fendetix.canttalk.rating.CantTalkRepository;

import java.util.HashMap;
import java.util.Map;

enum RuleKey
{
  MIN_VERSION_CODE,
  VERSION_CODE,
  IS_BETA,
  PACKAGE_USER,
  MIN_DAYS_SINCE_INSTALL,
  UNKNOWN;

  private static final Map<String, RuleKey> RULES_BY_NAME = new HashMap<>();
  private static final String TAG = RuleKey.class.getSimpleName();

  static {
    for (RuleKey key: values()) {
      RULES_BY_NAME.put(key.name().toLowerCase(), key);
    }
  }

  public static RuleKey fromKey(String keyName)
  {
    // Lowercasing both sides lets "Min_Version_Code" and "min_version_code" resolve to the same
    // rule.
    RuleKey key = RULES_BY_NAME.get(keyName.toLowerCase());
    return key == null ? UNKNOWN : key;
  }

  public static boolean isSatisfied(Context context, RuleKey rule, String value)
  {
    boolean satisfied = false;

    // Version code of this build
    int versionCode = 38;
    switch (rule) {
    // Boolean.valueOf is true only for "true", ignoring case. So only that value fails this rule,
    // and "false" or any other text passes.
    case IS_BETA: satisfied = !Boolean.valueOf(value);
      break;
    case VERSION_CODE: satisfied = (versionCode == Integer.valueOf(value));
      break;
    // With 38, a value of "30" passes and "40" fails. A non-numeric value throws
    // NumberFormatException to the caller.
    case MIN_VERSION_CODE: satisfied = (versionCode >= Integer.valueOf(value));
      break;
    case MIN_DAYS_SINCE_INSTALL:
      long minDaysInstalled = Long.valueOf(value);
      satisfied = (CantTalkRepository.getDaysSinceInstall(context) >= minDaysInstalled);
      break;
    // PACKAGE_USER and UNKNOWN are never satisfied
    default: Log.i(TAG, "Key " + value + " is unknown..");
      break;
    }

    return satisfied;
  }
}
