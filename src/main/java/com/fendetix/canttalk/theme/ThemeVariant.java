/*
 * Maps seasonal names to dialog style resources. fromName looks up the lowercased constant name,
 * such as "black_friday". It falls back to REGULAR for a null name or any name without an exact
 * lowercase match, so "Xmas" gives REGULAR.
 */
package com.fendetix.canttalk.theme;

import com.fendetix.canttalk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an optional theme variant for the dialogs in app.
 */
public enum ThemeVariant {
  REGULAR(R.style.AppTheme_Dialog),
  HALLOWEEN(R.style.HalloweenTheme_Dialog),
  THANKSGIVING(R.style.ThanksGiving_Dialog),
  BLACK_FRIDAY(R.style.BlackFriday_Dialog),
  XMAS(R.style.Xmas_Dialog),
  NEW_YEAR(R.style.AppTheme_Dialog);

  private static final Map<String, ThemeVariant> BY_NAME = new HashMap<>();

  public final int themeRes;

  ThemeVariant(int themeRes) {
    this.themeRes = themeRes;
  }

  static {
    for (ThemeVariant v : values()) {
      BY_NAME.put(v.name().toLowerCase(), v);
    }
  }

  public static ThemeVariant fromName(String name) {
    ThemeVariant v = BY_NAME.get(name);
    return v == null ? REGULAR : v;
  }
}
