/*
 * Declares the notification rules; each enum constant carries string resource ids for its title
 * and description. IGNORE_GROUP_MESSAGE is the only constant.
 */
package com.fendetix.canttalk.rules;

import com.fendetix.canttalk.R;

/**
 * Rules that can be applied to captured notifications.
 */

public class RuleDefs {

  public enum Rule {
    IGNORE_GROUP_MESSAGE(R.string.rule_ignore_group_messages,
                         R.string.rule_ignore_group_messages_desc);

    public final int titleRes;
    public final int descriptionRes;

    Rule(int titleRes,
         int descriptionRes) {
      this.titleRes = titleRes;
      this.descriptionRes = descriptionRes;
    }
  }
}
