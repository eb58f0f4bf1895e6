package com.fendetix.canttalk.home;

import a.a.d.d_2;

/**
 * Called when the default profile and rule have been saved, and hides the progress indicator.
 */
final class SetupResultConsumer implements d_2<Boolean>
	{
	private final HomeActivity activity;

	SetupResultConsumer(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void a(Boolean success)
	{
		activity.onSetupDone(success);
	}
	}
