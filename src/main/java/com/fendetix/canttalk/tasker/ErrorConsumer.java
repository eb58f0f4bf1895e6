package com.fendetix.canttalk.tasker;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
	static final Consumer INSTANCE = new ErrorConsumer();

	private ErrorConsumer() {
	}

	@Override
	public void accept(Object error) {
		TaskerSettingsPresenter.logError((Throwable) error);
	}
}
