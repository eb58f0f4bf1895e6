/*
 * Lets Single.create run AppIcons.loadInstalledApps. Because Single.create calls subscribe once
 * per subscriber, each subscription queries the package manager again, and the single instance
 * holds no state.
 */
package com.fendetix.canttalk.support;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.fendetix.canttalk.models.Phrase;

import java.util.List;

final class InstalledAppsSource implements SingleOnSubscribe<List<Phrase>> {
    static final SingleOnSubscribe<List<Phrase>> INSTANCE = new InstalledAppsSource();

    private InstalledAppsSource() {}

    @Override
    public void subscribe(SingleEmitter<List<Phrase>> emitter) {
        AppIcons.loadInstalledApps(emitter);
    }
}
