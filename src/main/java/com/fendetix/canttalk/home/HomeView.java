/*
 * View contract that HomePresenter drives for unlock state, purchase success and the trial-expired
 * prompt.
 */
package com.fendetix.canttalk.home;

import com.fendetix.mvp.view.MvpView;

public interface HomeView extends MvpView
{
	void showUnlocked();

	void showPurchaseSuccess();

	void showTrialExpired();
}
