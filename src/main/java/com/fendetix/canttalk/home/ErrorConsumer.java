/*
 * Stateless shared error handler for HomeActivity's setup chain; it only prints the stack trace
 * through HomeActivity.logError.
 */
package com.fendetix.canttalk.home;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable>
	{
	static final Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();

	private ErrorConsumer()
		{

		}

	@Override
	public void accept(Throwable error)
	{
		HomeActivity.logError(error);
	}
	}
