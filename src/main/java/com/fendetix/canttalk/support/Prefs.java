/*
 * Static wrappers over one private SharedPreferences file, named after the app package plus
 * "_Prefs". Writes use apply, so they are queued asynchronously and report no failure. Reads
 * return 0, false or an empty string when a key is absent.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendetix.canttalk.CantTalkApp;

public class Prefs {

  public static void putLong(String key, long value) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong(key, value);
    editor.apply();
  }

  public static void putInt(String key, int value) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putInt(key, value);
    editor.apply();
  }

  public static void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  public static int getInt(String key) {
    return getPrefs().getInt(key, 0);
  }

  public static long getLong(String key) {
    return getPrefs().getLong(key, 0);
  }

  public static boolean getBoolean(String key) {
    return getPrefs().getBoolean(key, false);
  }

  public static void putString(String key, String val) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString(key, val);
    editor.apply();
  }

  public static String getString(String key) {
    return getPrefs().getString(key, "");
  }

  /**
   * All removals go into one editor and are applied together in a single write.
   */
  public static void removeAll(String[] keys) {
    SharedPreferences.Editor editor = getPrefs().edit();
    for (String k : keys) {
      editor.remove(k);
    }
    editor.apply();
  }

  /**
   * Looked up on every call. Changing the file name or mode would hide any values already stored.
   */
  private static SharedPreferences getPrefs() {
    return CantTalkApp.getInstance()
        .getSharedPreferences(CantTalkApp.getInstance().getPackageName() + "_Prefs", Context.MODE_PRIVATE);
  }
}
