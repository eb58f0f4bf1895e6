/*
 * The flatMap step of toggleProfileEnabled: it writes the captured flag into the loaded settings
 * and returns the saveProfile result, so the chain emits that save's outcome.
 */
package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

import io.reactivex.functions.Function;
import io.reactivex.SingleSource;

final class EnabledMapper implements Function<Settings,SingleSource<Boolean>> {
    private final boolean enabled;

    EnabledMapper(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public SingleSource<Boolean> apply(Settings settings) {
        return ProfilePresenter.updateProfile(enabled, settings);
    }
}
