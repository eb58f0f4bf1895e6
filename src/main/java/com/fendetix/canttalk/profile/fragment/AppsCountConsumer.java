/*
 * RxJava consumer that casts each emitted value to Integer and passes it to the presenter's
 * setAppsCount.
 */
package com.fendetix.canttalk.profile.fragment;

final class AppsCountConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    AppsCountConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object integer) {
        presenter.setAppsCount((Integer) integer);
    }
}
