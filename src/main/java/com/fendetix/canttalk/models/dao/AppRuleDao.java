package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Event;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the AppRule table: the rules set on one app of a profile, stored as Event rows.
 */
public interface AppRuleDao {
    Flowable<List<Event>> getRules(long profileId, String packageName);

    /**
     * Returns the number of rules removed for that profile and package.
     */
    int deleteRules(long profileId, String packageName);

    List<Long> insert(Event... rules);
}
