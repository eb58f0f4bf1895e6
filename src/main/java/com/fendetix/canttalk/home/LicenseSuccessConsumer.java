/*
 * Success callback for HomePresenter's license query. It keeps the unlock flag and context
 * captured before the query and passes them, with the licensed result, to onLicenseChecked.
 */
package com.fendetix.canttalk.home;

import io.reactivex.functions.Consumer;

import android.content.Context;

final class LicenseSuccessConsumer implements Consumer<Boolean>
	{
	private final HomePresenter presenter;
	private final boolean unlocked;
	private final Context context;

	LicenseSuccessConsumer(HomePresenter presenter, boolean unlocked, Context context)
		{
		this.presenter = presenter;
		this.unlocked = unlocked;
		this.context = context;
		}

	@Override
	public void accept(Boolean licensed)
	{
		presenter.onLicenseChecked(unlocked, context, licensed);
	}
	}
