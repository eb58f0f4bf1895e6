/*
 * Receives the loaded pair of the package's rules and the saved rules, casts it back from the raw
 * Consumer type and passes it to the presenter for display.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.support.v4.util.Pair;

import com.fendetix.canttalk.rules.RuleDefs;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SettingsLoadConsumer implements Consumer
{
	private final AppSettingsPresenter presenter;

	SettingsLoadConsumer(AppSettingsPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void accept(Object settings)
	{
		presenter.onSettingsLoaded((Pair<List<RuleDefs.Rule>, List<RuleDefs.Rule>>) settings);
	}
}
