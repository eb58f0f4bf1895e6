/*
 * Receives a failed save from the stream and casts it to Throwable for the presenter, which logs
 * it and shows a save error.
 */
package com.fendetix.canttalk.ui.app_settings;

import io.reactivex.functions.Consumer;

final class SaveErrorConsumer implements Consumer
{
    private final AppSettingsPresenter presenter;

    SaveErrorConsumer(AppSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable)
    {
        presenter.onSaveError((Throwable) throwable);
    }
}
