/*
 * Base presenter holding a CompositeDisposable that is disposed on pause and then replaced with a
 * fresh one, so subscriptions added afterward can still be tracked.
 */
package com.fendetix.mvp.view;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class Presenter<V extends MvpView> extends MvpBasePresenter<V> {

    public final String tag = getClass().getSimpleName();
    private CompositeDisposable subscriptions = new CompositeDisposable();

    public void handleResume() {

    }

    public void handlePause() {
        disposeSubscriptions();
    }

    protected void disposeSubscriptions() {
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        // Replaced because a disposed CompositeDisposable would immediately dispose anything added
        // to it later.
        subscriptions = new CompositeDisposable();
    }
}
