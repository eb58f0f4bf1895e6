package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Trigger;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The insert returns the new row id. The list queries are exposed as a reactive type in the same
 * style as SentLogDao.
 */
public interface TriggerDao {
    long insert(Trigger trigger);

    Flowable<List<Trigger>> getAll();

    Flowable<List<Trigger>> getAllByProfileId(long profileId);

}
