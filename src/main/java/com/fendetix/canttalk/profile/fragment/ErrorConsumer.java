/*
 * RxJava error callback that casts the emitted value to Throwable and reports it through the
 * presenter's onError.
 */
package com.fendetix.canttalk.profile.fragment;

final class ErrorConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    ErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        presenter.onError((Throwable) throwable);
    }
}
