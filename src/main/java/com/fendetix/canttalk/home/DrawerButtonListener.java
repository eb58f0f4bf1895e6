/*
 * Toolbar navigation click listener that forwards to HomeActivity.onNavigationClick, which
 * performs a back press.
 */
package com.fendetix.canttalk.home;

import android.view.View;

final class DrawerButtonListener implements View.OnClickListener
	{
	private final HomeActivity activity;

	DrawerButtonListener(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(View v)
		{
		activity.onNavigationClick(v);
		}
	}
