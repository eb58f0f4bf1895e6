/*
 * RxJava error callback that casts the emitted value to Throwable and hands it to the presenter's
 * onLoadError.
 */
package com.fendetix.canttalk.profile.fragment;

final class LoadErrorConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    LoadErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object error) {
        presenter.onLoadError((Throwable) error);
    }
}
