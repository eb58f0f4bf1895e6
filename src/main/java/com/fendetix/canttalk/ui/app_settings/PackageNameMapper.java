package com.fendetix.canttalk.ui.app_settings;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Stateless mapper that turns the loaded events into their getRule values; one shared instance.
 */
final class PackageNameMapper implements Function {
    static final Function INSTANCE = new PackageNameMapper();

    private PackageNameMapper()
    {
    }

    @Override
    public Object apply(Object object)
    {
        return AppSettingsPresenter.extractRules((List) object);
    }
}
