/*
 * Stand-in for Firebase Crash Reporting, which is not served and has no server here: reports are
 * only logged.
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }
}
