/*
 * RxJava consumer that pairs each emitted list with the context captured at construction and
 * passes both to the presenter's onNavItemsLoaded, using an unchecked raw List cast.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.Context;

import java.util.List;

final class ContextListConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;
    private final Context context;

    ContextListConsumer(ProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void accept(Object list) {
        presenter.onNavItemsLoaded(context, (List) list);
    }
}
