package com.fendetix.canttalk.advanced.fragment;

/**
 * Hands a load failure to the presenter.
 */
final class LoadErrorConsumer implements a.a.d.d_2 {

    private final AdvancedSettingsPresenter presenter;

    LoadErrorConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        presenter.onLoadError((Throwable) o);
    }
}
