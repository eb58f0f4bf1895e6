/*
 * RxJava success callback for profile loading. It casts the emitted value to a List and passes it
 * to the presenter's showProfiles.
 */
package com.fendetix.canttalk.tasker;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ProfilesConsumer implements Consumer {
	private final TaskerSettingsPresenter presenter;

	ProfilesConsumer(TaskerSettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(Object profiles) {
		this.presenter.showProfiles((List) profiles);
	}
}
