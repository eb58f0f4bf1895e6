/*
 * RxJava consumer that casts each emitted value to Integer and passes it to the presenter's
 * setSmsCount.
 */
package com.fendetix.canttalk.profile.fragment;

final class SmsCountConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    SmsCountConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object integer) {
        presenter.setSmsCount((Integer) integer);
    }
}
