package com.fendetix.canttalk.apps;

import com.fendetix.canttalk.models.Phrase;

import java.util.Comparator;

/**
 * Uses compareAppNames, so apps with empty names come last.
 */
final class AppNameComparator implements Comparator {
    static final Comparator INSTANCE = new AppNameComparator();

    private AppNameComparator() {}

    @Override
    public int compare(Object object, Object object2) {
        return AppListPresenter.compareAppNames((Phrase)object, (Phrase)object2);
    }
}
