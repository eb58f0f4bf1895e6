package com.fendetix.canttalk.home;

import a.a.d.d_2;

/**
 * Shared error handler for the setup chain, which only logs the error.
 */
final class ErrorConsumer implements d_2<Throwable>
	{
	static final d_2<Throwable> ERROR_CONSUMER = new ErrorConsumer();

	private ErrorConsumer()
		{

		}

	@Override
	public void a(Throwable error)
	{
		HomeActivity.logError(error);
	}
	}
