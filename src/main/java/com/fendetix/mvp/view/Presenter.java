package com.fendetix.mvp.view;

import com.a.a.a.b_2;

/**
 * Base presenter that keeps one subscription container per resume cycle and disposes it when the
 * view pauses.
 */
public abstract class Presenter<V extends MvpView> extends b_2<V> {

    public final String tag = getClass().getSimpleName();
    private c.b.a_2 subscriptions = new c.b.a_2();

    public void handleResume() {

    }

    public void handlePause() {
        disposeSubscriptions();
    }

    /**
     * The container is replaced after disposal because a disposed container cannot be reused for
     * new subscriptions.
     */
    protected void disposeSubscriptions() {
        if (!subscriptions.b()) {
            subscriptions.a();
        }
        subscriptions = new c.b.a_2();
    }
}
