/*
 * Dialog button handler that has the fragment leave the screen without saving the changed ticks.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.content.DialogInterface;

final class DiscardClickListener implements DialogInterface.OnClickListener
{
    private final AppSettingsFragment fragment;

    DiscardClickListener(AppSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface d, int which)
    {
        fragment.onDiscardClicked(d, which);
    }
}
