package com.fendetix.canttalk.ui.app_settings;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Pairs the saved rules with the package's rules through selectSettings.
 */
final class SelectedSettingsMapper implements Function {
    private final String packageName;

    SelectedSettingsMapper(String packageName)    {
        this.packageName = packageName;
    }

    @Override
    public Object apply(Object object) {
        return AppSettingsPresenter.selectSettings(packageName, (List) object);
    }
}
