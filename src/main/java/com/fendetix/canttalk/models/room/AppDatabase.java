package com.fendetix.canttalk.models.room;

import android.arch.persistence.room.RoomDatabase;

import com.fendetix.canttalk.models.dao.AppDao;
import com.fendetix.canttalk.models.dao.AppRuleDao;
import com.fendetix.canttalk.models.dao.ContactDao;
import com.fendetix.canttalk.models.dao.ProfileDao;
import com.fendetix.canttalk.models.dao.ProfileDao2;
import com.fendetix.canttalk.models.dao.TriggerDao;

/**
 * Room generates the implementation. Each abstract getter returns a DAO that runs against this
 * database instance.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract ProfileDao getProfileDao();

    public abstract ContactDao getActionDao();

    public abstract TriggerDao getContextDao();

    public abstract ProfileDao2 getTriggerDao();

    public abstract AppDao getSettingsDao();

    public abstract AppRuleDao getProfileStateDao();
}
