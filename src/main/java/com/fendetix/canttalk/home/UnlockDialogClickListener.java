/*
 * Positive-button listener for the trial-expired dialog. It forwards to
 * HomeActivity.onTrialUnlockClick, which selects UNLOCK and so starts the purchase flow.
 */
package com.fendetix.canttalk.home;

import android.content.DialogInterface;

final class UnlockDialogClickListener implements DialogInterface.OnClickListener
	{
	private final HomeActivity activity;

	UnlockDialogClickListener(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(DialogInterface dialog, int which)
		{
		activity.onTrialUnlockClick(dialog, which);
		}
	}
