/*
 * doOnSuccess step of the default-profile save. It forwards to HomeActivity.onSetupDone, which
 * hides the setup progress.
 */
package com.fendetix.canttalk.home;

import io.reactivex.functions.Consumer;

final class SetupResultConsumer implements Consumer<Boolean>
	{
	private final HomeActivity activity;

	SetupResultConsumer(HomeActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void accept(Boolean success)
	{
		activity.onSetupDone(success);
	}
	}
