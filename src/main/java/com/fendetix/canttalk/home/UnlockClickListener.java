/*
 * Click listener for the drawer header view. It forwards to HomeActivity.onUnlockClick, which
 * starts the purchase only while locked.
 */
package com.fendetix.canttalk.home;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener
	{
	private final HomeActivity activity;

	UnlockClickListener(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(View v)
		{
		activity.onUnlockClick(v);
		}
	}
