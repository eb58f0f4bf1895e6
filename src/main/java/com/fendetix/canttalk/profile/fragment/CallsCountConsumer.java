/*
 * RxJava consumer that casts each emitted value to Integer and passes it to the presenter's
 * setCallsCount.
 */
package com.fendetix.canttalk.profile.fragment;

final class CallsCountConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    CallsCountConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object integer) {
        presenter.setCallsCount((Integer) integer);
    }
}
