/*
 * Room database for the app that gives callers one DAO per kind of stored data through abstract
 * accessors, with Room supplying the concrete subclass at runtime.
 */
package com.fendetix.canttalk.models.room;

import android.arch.persistence.room.RoomDatabase;

import com.fendetix.canttalk.models.dao.AppDao;
import com.fendetix.canttalk.models.dao.AppRuleDao;
import com.fendetix.canttalk.models.dao.ContactDao;
import com.fendetix.canttalk.models.dao.ProfileDao;
import com.fendetix.canttalk.models.dao.TriggerDao;
import com.fendetix.canttalk.models.dao.SentLogDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ProfileDao getProfileDao();

    public abstract ContactDao getContactDao();

    public abstract SentLogDao getSentLogDao();

    /**
     * Returns the TriggerDao used for trigger inserts and for the reactive trigger queries.
     */
    public abstract TriggerDao getTriggerDao();

    public abstract AppDao getAppDao();

    public abstract AppRuleDao getAppRuleDao();
}
