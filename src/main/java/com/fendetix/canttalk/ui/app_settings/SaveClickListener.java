/*
 * Dialog button handler that passes the set of ticked rules given at construction to the fragment,
 * which saves them and then closes the screen.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.content.DialogInterface;

import java.util.Set;

final class SaveClickListener implements DialogInterface.OnClickListener
{
    private final AppSettingsFragment fragment;
    private final Set set;

    SaveClickListener(AppSettingsFragment fragment, Set set)
    {
        this.fragment = fragment;
        this.set = set;
    }

    @Override
    public void onClick(DialogInterface d, int which)
    {
        fragment.onSaveClicked(set, d, which);
    }
}
