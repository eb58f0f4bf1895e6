package com.fendetix.canttalk.ui.app_settings;

/**
 * Carries finishAfterSave through to decide whether the screen closes after a save.
 */
final class SaveSuccessConsumer implements a.a.d.d_2
{
    private final AppSettingsPresenter presenter;
    private final boolean finishAfterSave;

    SaveSuccessConsumer(AppSettingsPresenter presenter, boolean finishAfterSave)
    {
        this.presenter = presenter;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public void a(Object result)
    {
        presenter.onSaveResult(finishAfterSave, (Boolean) result);
    }
}
