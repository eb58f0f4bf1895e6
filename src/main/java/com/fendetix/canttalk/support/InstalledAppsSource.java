package com.fendetix.canttalk.support;

import a.a.h_2;
import a.a.i;

import com.fendetix.canttalk.models.Phrase;

import java.util.List;

/**
 * Stateless source that lists installed apps when someone subscribes, so a single instance is
 * shared.
 */
final class InstalledAppsSource implements i<List<Phrase>> {
    static final i<List<Phrase>> INSTANCE = new InstalledAppsSource();

    private InstalledAppsSource() {}

    @Override
    public void a(h_2<List<Phrase>> emitter) {
        AppIcons.loadInstalledApps(emitter);
    }
}
