package com.fendetix.canttalk.home;

import a.a.d.d_2;

import android.content.Context;

/**
 * Carries the unlock state from before the check into onLicenseChecked, because the check finishes
 * later.
 */
final class LicenseSuccessConsumer implements d_2<Boolean>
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
	public void a(Boolean licensed)
	{
		presenter.onLicenseChecked(unlocked, context, licensed);
	}
	}
