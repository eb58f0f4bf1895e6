package com.fendetix.canttalk.profile.fragment;

import android.content.Intent;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.views.SnackBarView;
import com.fendetix.list.fragment.ListDisplay;

/**
 * Contract the presenter uses to drive the profile screen, on top of generic list display.
 */
interface ProfileView extends ListDisplay<Object>  {

    void refresh();

    void setLoading(boolean show);

    void showError();

    void closeScreen();

    void showProgress();

    void hideProgress2();

    void startIntent(Intent settings);

    /**
     * The intent is shown to the user for confirmation, and the source says which channel it
     * belongs to.
     */
    void showEnabledDialog(Intent intent, Activity2.Source type);

    void showSnackBar(String text, int duration);

    void showSnack(int textResId, String action);

    void showSnackBarWithAction(String text, SnackBarView.SnackBarAction action);
}
