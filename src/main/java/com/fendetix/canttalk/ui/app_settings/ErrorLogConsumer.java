package com.fendetix.canttalk.ui.app_settings;

import io.reactivex.functions.Consumer;

/**
 * Shared handler that only logs load failures; nothing is shown to the user.
 */
final class ErrorLogConsumer implements Consumer
{
	static final Consumer INSTANCE = new ErrorLogConsumer();

	private ErrorLogConsumer()
	{
	}

	@Override
	public void accept(Object throwable)
	{
		AppSettingsPresenter.logError((Throwable) throwable);
	}
}
