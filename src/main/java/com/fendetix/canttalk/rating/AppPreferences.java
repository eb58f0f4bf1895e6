package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.support.Prefs;

/**
 * Wrapper over Prefs for the tutorial, changelog and trial expiry flags.
 */
public class AppPreferences {

    /**
     * These key strings name values already stored on devices; renaming one drops the saved value.
     */
    private static final String SHOWN_PROFILE_TUTORIAL = "SHOWN_PROFILE_TUTORIAL";

    private static final String CHANGELOG_VERSION_SHOWN = "CHANGELOG_VERSION_SHOWN";

    private static final String CHANGELOG_NOTIF_SHOWN = "CHANGELOG_NOTIF_VERSION_SHOWN";

    private static final String TRIAL_EXPIRED_SHOWN = "TRIAL_EXPIRED_SHOWN";

    private static final String TRIAL_EXPIRED_NOTIF_SHOWN = "TRIAL_EXPIRED_NOTIF_SHOWN";


    /**
     * Check if the profile tutorial has been shown.
     *
     * @return True if it has been shown, or false if not.
     */
    public static boolean isProfileTutorialShown() {
        // A key that was never written reads as Prefs' default; the code here does not set one.
        return Prefs.getBoolean(SHOWN_PROFILE_TUTORIAL);
    }


    /**
     * Set the profile tutorial as shown or not.
     *
     * @param shown Flag to store.
     */
    public static void setProfileTutorialShown(boolean shown) {
        Prefs.putBoolean(SHOWN_PROFILE_TUTORIAL, shown);
    }

    /**
     * Store the changelog version that has been shown.
     * @param code Code to set as the changelog version.
     */
    public static void setChangelogVersion(int code) {
        Prefs.putInt(CHANGELOG_VERSION_SHOWN, code);
    }

    /**
     * Get the changelog version that has been shown.
     * @return Version of the last changelog that has been shown.
     */
    public static int getChangelogVersion() {
        // A changelog version that was never stored reads as Prefs' int default, so callers
        // comparing against a build code should expect that value.
        return Prefs.getInt(CHANGELOG_VERSION_SHOWN);
    }

    /**
     * Store the changelog notification version that has been shown.
     * @param code Version to store.
     */
    public static void setChangelogNotifVersion(int code) {
        // Kept under a separate key from the changelog version, so the notification and the
        // changelog screen are tracked on their own.
        Prefs.putInt(CHANGELOG_NOTIF_SHOWN, code);
    }

    /**
     * Get the changelog notification version that has been shown.
     * @return Last stored version.
     */
    public static int getChangelogNotifVersion() {
        return Prefs.getInt(CHANGELOG_NOTIF_SHOWN);
    }

    /**
     * Check whether the trial expired message has been shown.
     * @return True if it has been shown, false if not.
     */
    public static boolean isTrialExpiredShown() {
        return Prefs.getBoolean(TRIAL_EXPIRED_SHOWN);
    }

    /**
     * Mark the trial expired message as shown or not.
     * @param shown True for shown or false for not.
     */
    public static void setTrialExpiredShown(boolean shown) {
        // Can also be set to false, which makes the message count as not shown again.
        Prefs.putBoolean(TRIAL_EXPIRED_SHOWN, shown);
    }

    /**
     * Get whether the trial expired notification has been shown.
     * @return Whether it's been shown or not.
     */
    public static boolean isTrialExpiredNotifShown() {
        return Prefs.getBoolean(TRIAL_EXPIRED_NOTIF_SHOWN);
    }

    /**
     * Mark the trial expired notification as shown or not.
     * @param shown Flag to store.
     */
    public static void setTrialExpiredNotifShown(boolean shown) {
        Prefs.putBoolean(TRIAL_EXPIRED_NOTIF_SHOWN, shown);
    }
}
