/*
 * Success consumer for the save. It casts the emitted value to Boolean and passes it to
 * onSaveComplete, which closes the screen.
 */
package com.fendetix.canttalk.advanced.fragment;

final class SaveCompleteConsumer implements io.reactivex.functions.Consumer {

    private final AdvancedSettingsPresenter presenter;

    SaveCompleteConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        presenter.onSaveComplete((Boolean) o);
    }
}
