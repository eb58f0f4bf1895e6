package com.fendetix.canttalk.advanced.fragment;

/**
 * Reports the finished save to the presenter.
 */
final class SaveCompleteConsumer implements a.a.d.d_2 {

    private final AdvancedSettingsPresenter presenter;

    SaveCompleteConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        presenter.onSaveComplete((Boolean) o);
    }
}
