/*
 * Decides whether to query the unlock state again and tells HomeView to show the unlock or
 * trial-expired UI. checkLicense queries only when the stored last check time is not today. It
 * captures the stored unlock flag before the asynchronous query, so the handlers reached through
 * LicenseSuccessConsumer and LicenseErrorConsumer on the main thread can tell a new unlock from an
 * existing one.
 */
package com.fendetix.canttalk.home;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.text.format.DateUtils;

import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.DeviceInfo;
import com.fendetix.core.AppInitializer;
import com.fendetix.mvp.view.Presenter;

public class HomePresenter extends Presenter<HomeView>
{
	public void checkLicense(final Context context)
		{
		final long lastCheckMs = AppInitializer.getLastLicenseCheck(context);
		final boolean unlocked = AppInitializer.isUnlocked(context);

		// For example, a last check from yesterday queries DeviceInfo. A check earlier today skips
		// the query and, if still locked, only reconsiders the trial dialog.
		if(!DateUtils.isToday(lastCheckMs))
			{
			DeviceInfo.observeUnlocked(context)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					new LicenseSuccessConsumer(this, unlocked, context),
					new LicenseErrorConsumer(this, unlocked, context)
				);
			}
		else
			{
			if(!unlocked)
				{
				showTrialExpiredIfNeeded(context);
				}
			}
		}

	final void onLicenseChecked(boolean unlocked, Context context, Boolean licensed)
		{
		// Success is shown only for a change from locked to licensed while a view is attached. A
		// licensed result when already unlocked does nothing.
		if(!unlocked && licensed && getView() != null)
			{
			getView().showUnlocked();
			getView().showPurchaseSuccess();
			}
		else
			{
			if(!licensed)
				{
				showTrialExpiredIfNeeded(context);
				}
			}
		}

	final void onLicenseCheckFailed(boolean unlocked, Context context, Throwable error)
		{
		error.printStackTrace();

		if(!unlocked)
			{
			showTrialExpiredIfNeeded(context);
			}
		}

	private void showTrialExpiredIfNeeded(Context context)
		{
		// The dialog needs an ended trial, a stored flag saying it was not shown yet, and an
		// attached view.
		if(!AppInitializer.isTrialActive(context))
			{
			if(!CantTalkRepository.isTrialExpiredShown() && getView() != null)
				{
				getView().showTrialExpired();
				}
			}
		}
}
