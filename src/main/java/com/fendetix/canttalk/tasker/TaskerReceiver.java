/*
 * Receives the plugin broadcast and starts or disables one profile, based on the bundle that
 * TaskerSettingsFragment put in its result. A null intent or a missing bundle ends handling with
 * only a log line.
 */
package com.fendetix.canttalk.tasker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fendetix.canttalk.receiver.NotificationReceiver;
import com.fendetix.canttalk.support.ProfilePrefs;

public class TaskerReceiver extends BroadcastReceiver
{
  private static final String TAG = TaskerReceiver.class.getSimpleName();

  @Override public void onReceive(Context context, Intent intent)
  {
    Log.d(TAG, "Tasker plugin called..");
    if (intent == null) {
      Log.d(TAG, "Intent was null..");
      return;
    }

    Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
    if (bundle == null) {
      Log.d(TAG, "Bundle was null..");
      return;
    }

    // A missing toggle value means disable, and a missing ID reads as 0.
    boolean enable = bundle.getBoolean("PROFILE_TOGGLE_ON", false);
    long profileId = bundle.getLong("PROFILE_ID");

    if (!enable)
      context.sendBroadcast(NotificationReceiver.createDisableIntent(context, profileId));
    else
      ProfilePrefs.sendStartProfile(context, profileId);
  }
}
