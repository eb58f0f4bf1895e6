package com.fendetix.canttalk.ui.app_settings;

import java.util.List;

/**
 * Stateless mapper that turns the loaded events into their getContact values; one shared instance.
 */
final class PackageNameMapper implements a.a.d.e_2 {
    static final a.a.d.e_2 INSTANCE = new PackageNameMapper();

    private PackageNameMapper()
    {
    }

    @Override
    public Object a(Object object)
    {
        return AppSettingsPresenter.extractPackageNames((List) object);
    }
}
