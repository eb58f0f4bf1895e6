/*
 * Negative-button listener for the trial-expired dialog. It forwards to
 * HomeActivity.onTrialDismissed, which shows the ignore-upgrade dialog.
 */
package com.fendetix.canttalk.home;

import android.content.DialogInterface;

final class NoThanksClickListener implements DialogInterface.OnClickListener
	{
	private final HomeActivity activity;

	NoThanksClickListener(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(DialogInterface dialog, int which)
		{
		activity.onTrialDismissed(dialog, which);
		}
	}
