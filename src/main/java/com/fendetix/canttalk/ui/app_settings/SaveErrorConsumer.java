package com.fendetix.canttalk.ui.app_settings;

/**
 * Forwards save failures to the presenter for logging and an error message.
 */
final class SaveErrorConsumer implements a.a.d.d_2
{
    private final AppSettingsPresenter presenter;

    SaveErrorConsumer(AppSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void a(Object throwable)
    {
        presenter.onSaveError((Throwable) throwable);
    }
}
