package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Phrase;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the App table: the apps picked for a profile, stored as Phrase rows.
 */
public interface AppDao {
    Flowable<List<Phrase>> getApps(long profileId);

    /**
     * Returns how many rows were removed for that profile id.
     */
    int deleteApps(long profileId);

    Flowable<Integer> countApps(long profileId);

    List<Long> insert(Phrase... apps);
}
