package com.fendetix.canttalk.ui.app_settings;

import java.util.List;

/**
 * Pairs the loaded names with the package's rules through selectSettings.
 */
final class SelectedSettingsMapper implements a.a.d.e_2 {
    private final String packageName;

    SelectedSettingsMapper(String packageName)    {
        this.packageName = packageName;
    }

    @Override
    public Object a(Object object) {
        return AppSettingsPresenter.selectSettings(packageName, (List) object);
    }
}
