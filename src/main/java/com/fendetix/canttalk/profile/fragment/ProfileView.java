/*
 * Screen contract for the profile list, adding to the ListDisplay list methods: dialogs for
 * notification access, listener reconnect and channel enabling, the snack bar, the rating card and
 * the tutorial, plus updates to the profile switch and item texts.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.Intent;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.views.SnackBarView;
import com.fendetix.list.fragment.ListDisplay;

interface ProfileView extends ListDisplay<Object>  {

    void showRatingCard();

    void setProfileSwitchChecked(boolean checked);

    void hideSnackBar();

    void showNotificationAccessDialog();

    void showListenerReconnectDialog();

    void startTutorial();

    void showAppsEnabledDialog(Intent intent);

    /**
     * The dialog's positive button starts the intent, and the source says which channel it
     * belongs to.
     */
    void showEnabledDialog(Intent intent, Activity2.Source type);

    void showSnackBar(String text, int buttonTextResId);

    void updateItemText(int labelResId, String text);

    void showSnackBarWithAction(String text, SnackBarView.SnackBarAction action);
}
