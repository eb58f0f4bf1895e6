/*
 * Shared, stateless error handler for the calls-enabled save: it hands the failure to
 * logCallsToggleFailure, which prints the stack trace.
 */
package com.fendetix.canttalk.profile.fragment;

import io.reactivex.functions.Consumer;

final class CallsErrorConsumer implements Consumer<Throwable>{
    final static Consumer<Throwable> instance = new CallsErrorConsumer();

    private CallsErrorConsumer(){}

    @Override
    public void accept(Throwable error){
        ProfilePresenter.logCallsToggleFailure(error);
    }
}
