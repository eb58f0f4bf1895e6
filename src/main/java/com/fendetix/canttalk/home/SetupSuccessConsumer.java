/*
 * Final success callback of the setup chain. It forwards to HomeActivity.onSetupSuccess, which
 * shows the home screen and starts background services.
 */
package com.fendetix.canttalk.home;

import io.reactivex.functions.Consumer;

final class SetupSuccessConsumer implements Consumer<Boolean>
	{
	private final HomeActivity activity;

	SetupSuccessConsumer(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void accept(Boolean success)
	{
		activity.onSetupSuccess(success);
	}
	}
