package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Settings;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the Profile table, whose rows are Settings objects.
 */
public interface ProfileDao {
    long insertProfile(Settings settings);

    /**
     * Runs an UPDATE of the given profile and returns the number of changed rows.
     */
    int updateProfile(Settings settings);

    Flowable<Settings> getProfileById(long id);

    Flowable<List<Settings>> getAllProfiles();

    /**
     * A subset of getAllProfiles; getProfilesWithTrigger narrows it further by trigger key.
     */
    Flowable<List<Settings>> getEnabledProfiles();

    /**
     * This count comes as a Long, unlike the Integer counts of the app and contact DAOs.
     */
    Flowable<Long> countProfiles();

    /**
     * Enabled profiles that have an enabled trigger with the given key.
     */
    Flowable<List<Settings>> getProfilesWithTrigger(String typeIdentifier);
}
