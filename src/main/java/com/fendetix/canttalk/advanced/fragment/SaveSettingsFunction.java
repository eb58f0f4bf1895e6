/*
 * flatMap step for the save. It applies the captured item list to the freshly loaded Settings
 * through applySettings and returns the SingleSource that persists them.
 */
package com.fendetix.canttalk.advanced.fragment;

import com.fendetix.canttalk.models.Settings;

import java.util.List;

final class SaveSettingsFunction implements io.reactivex.functions.Function {

    private final AdvancedSettingsPresenter presenter;
    private final List changedItems;

    SaveSettingsFunction(AdvancedSettingsPresenter presenter, List changedItems) {
        this.presenter = presenter;
        this.changedItems = changedItems;
    }

    @Override
    public Object apply(Object o) {
        return presenter.applySettings(changedItems, (Settings) o);
    }
}
