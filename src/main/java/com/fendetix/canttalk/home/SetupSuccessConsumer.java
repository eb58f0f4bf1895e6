package com.fendetix.canttalk.home;

import a.a.d.d_2;

/**
 * Called when setup has finished, and moves on to the home screen.
 */
final class SetupSuccessConsumer implements d_2<Boolean>
	{
	private final HomeActivity activity;

	SetupSuccessConsumer(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void a(Boolean success)
	{
		activity.onSetupSuccess(success);
	}
	}
