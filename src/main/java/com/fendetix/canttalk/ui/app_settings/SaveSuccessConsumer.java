/*
 * Receives the repository's Boolean save result and forwards it with the finishAfterSave flag
 * fixed when the save started, so the presenter knows whether to close the screen or reset the
 * selection.
 */
package com.fendetix.canttalk.ui.app_settings;

import io.reactivex.functions.Consumer;

final class SaveSuccessConsumer implements Consumer
{
    private final AppSettingsPresenter presenter;
    private final boolean finishAfterSave;

    SaveSuccessConsumer(AppSettingsPresenter presenter, boolean finishAfterSave)
    {
        this.presenter = presenter;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public void accept(Object result)
    {
        presenter.onSaveResult(finishAfterSave, (Boolean) result);
    }
}
