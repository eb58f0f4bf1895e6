package com.fendetix.canttalk.ui.app_settings;

import io.reactivex.functions.Consumer;

/**
 * Logs a load failure and has the presenter show it.
 */
final class ErrorLogConsumer implements Consumer
{
	private final AppSettingsPresenter presenter;

	ErrorLogConsumer(AppSettingsPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void accept(Object throwable)
	{
		presenter.onLoadError((Throwable) throwable);
	}
}
