package com.fendetix.canttalk.ui.app_settings;

/**
 * Shared handler that only logs load failures; nothing is shown to the user.
 */
final class ErrorLogConsumer implements a.a.d.d_2
{
	static final a.a.d.d_2 INSTANCE = new ErrorLogConsumer();

	private ErrorLogConsumer()
	{
	}

	@Override
	public void a(Object throwable)
	{
		AppSettingsPresenter.logError((Throwable) throwable);
	}
}
