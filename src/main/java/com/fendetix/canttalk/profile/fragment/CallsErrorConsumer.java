package com.fendetix.canttalk.profile.fragment;

import a.a.d.d_2;

/**
 * Shared stateless instance; calls toggle failures are only logged, with nothing shown to the
 * user.
 */
final class CallsErrorConsumer implements d_2<Throwable>{
    final static d_2<Throwable> instance = new CallsErrorConsumer();

    private CallsErrorConsumer(){}

    @Override
    public void a(Throwable error){
        ProfilePresenter.logCallsToggleFailure(error);
    }
}
