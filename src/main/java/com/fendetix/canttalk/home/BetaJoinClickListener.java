/*
 * Listener for the beta dialog's positive button. It forwards the click unchanged to
 * HomeActivity.onBetaJoinClick, which opens the testing store link.
 */
package com.fendetix.canttalk.home;

import android.content.DialogInterface;

final class BetaJoinClickListener implements DialogInterface.OnClickListener
	{
	private final HomeActivity activity;

	BetaJoinClickListener(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(DialogInterface dialog, int which)
		{
		activity.onBetaJoinClick(dialog, which);
		}
	}
