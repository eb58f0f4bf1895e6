/*
 * Error callback for HomePresenter's license query. It keeps the unlock flag and context captured
 * when the query started and passes them, with the error, to onLicenseCheckFailed.
 */
package com.fendetix.canttalk.home;

import io.reactivex.functions.Consumer;

import android.content.Context;

final class LicenseErrorConsumer implements Consumer<Throwable>
	{
	private final HomePresenter presenter;
	private final boolean unlocked;
	private final Context context;

	LicenseErrorConsumer(HomePresenter presenter, boolean unlocked, Context context)
		{
		this.presenter = presenter;
		this.unlocked = unlocked;
		this.context = context;
		}

	@Override
	public void accept(Throwable throwable)
	{
		presenter.onLicenseCheckFailed(unlocked, context, throwable);
	}
	}
