package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Trigger;

import java.util.List;

/**
 * The insert returns the new row id. The list queries are exposed as a reactive type in the same
 * style as TriggerDao.
 */
public interface ProfileDao2 {
    long insert(Trigger trigger);

    a.a.c_2<List<Trigger>> getAll();

    a.a.c_2<List<Trigger>> getAllByContactId(long contact_info_id);

}
