/*
 * Shared, stateless error handler for the apps-enabled save: it passes the failure to
 * logAppsToggleFailure, which prints the stack trace.
 */
package com.fendetix.canttalk.profile.fragment;

import io.reactivex.functions.Consumer;

final class AppsErrorConsumer implements Consumer<Throwable>{
    final static Consumer<Throwable> instance = new AppsErrorConsumer();

    private AppsErrorConsumer(){}

    @Override
    public void accept(Throwable error){
        ProfilePresenter.logAppsToggleFailure(error);
    }
}
