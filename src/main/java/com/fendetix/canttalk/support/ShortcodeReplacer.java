/*
 * Replaces %time% and %date% placeholders in a template with values formatted by DateFormats.
 * replaceShortcodes visits every Shortcode and resolves a value only when the template contains
 * that placeholder. A placeholder is left in place when its value is null or empty.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.text.TextUtils;

import com.fendetix.canttalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcodeReplacer {

  public enum Shortcode {
    TIME("%time%", R.string.shortcode_desc_time),
    DATE("%date%", R.string.shortcode_date_time),
    UNKNOWN("", R.string.shortcode_unknown_time);

    private static final Map<String, Shortcode> BY_PLACEHOLDER = new HashMap<>();

    public final String placeholder;
    public final int descriptionRes;

    Shortcode(String placeholder, int descriptionRes) {
      this.placeholder = placeholder;
      this.descriptionRes = descriptionRes;
    }

    static {
      for (Shortcode s : values()) {
        BY_PLACEHOLDER.put(s.placeholder, s);
      }
    }

    /**
     * Lists the shortcodes that can appear in a template, in declaration order, leaving out
     * UNKNOWN.
     */
    public static List<Shortcode> valuesWithoutUnknown() {
      List<Shortcode> shortcodes = new ArrayList<>();
      for (Shortcode s : values()) {
        if (s != UNKNOWN) {
          shortcodes.add(s);
        }
      }

      return shortcodes;
    }
  }

  public static String replaceShortcodes(Context context, String template) {
    String formatted = template;

    // UNKNOWN's empty placeholder is contained in every string, but it resolves to null, so it
    // never triggers a replacement.
    for (Shortcode shortcode : Shortcode.values()) {
      if (formatted.contains(shortcode.placeholder)) {
        String val = resolveShortcode(context, shortcode);
        if (!TextUtils.isEmpty(val)) {
          // Every occurrence is replaced, so "from %time% to %time%" gets the same formatted time
          // in both places.
          formatted = formatted.replaceAll(shortcode.placeholder, val);
        }
      }
    }

    return formatted;
  }

  private static String resolveShortcode(Context context, Shortcode shortcode) {
    String val;

    switch (shortcode) {
      case TIME:
        {
          val = DateFormats.formatTime(context);
          break;
        }
      case DATE:
        {
          val = DateFormats.formatDate();
          break;
        }
      // Of the three constants, only UNKNOWN reaches this branch, and its null result leaves the
      // template unchanged.
      default:
        {
          val = null;
          break;
        }
    }
    return val;
  }
}
