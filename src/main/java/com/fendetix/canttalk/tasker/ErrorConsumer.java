/*
 * RxJava error callback for profile loading. It casts the error to Throwable and hands it to the
 * presenter's onLoadError.
 */
package com.fendetix.canttalk.tasker;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
	private final TaskerSettingsPresenter presenter;

	ErrorConsumer(TaskerSettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Object error) {
		presenter.onLoadError((Throwable) error);
	}
}
