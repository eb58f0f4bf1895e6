package com.fendetix.canttalk.profile.fragment;

import a.a.d.d_2;

/**
 * Shared stateless instance; apps toggle failures are only logged, with nothing shown to the user.
 */
final class AppsErrorConsumer implements d_2<Throwable>{
    final static d_2<Throwable> instance = new AppsErrorConsumer();

    private AppsErrorConsumer(){}

    @Override
    public void a(Throwable error){
        ProfilePresenter.logAppsToggleFailure(error);
    }
}
