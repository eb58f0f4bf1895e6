package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the SentLog table, whose rows are Activity2 objects, each tied to a profile id
 * and a source type.
 */
public interface SentLogDao {
  long insert(Activity2 entry);

  /**
   * Emits only the entries tied to that profile id; getAll returns those of every profile.
   */
  Flowable<List<Activity2>> getForProfile(long profileId);

  Flowable<List<Activity2>> getAll();

  /**
   * The getLatest lookups return a single entry directly instead of a Flowable, so they do not
   * follow later writes.
   */
  Activity2 getLatestByContactAndType(long contactId, String type);

  Activity2 getLatestByContactPackageAndType(long contactId, String packageName, String type);

  Activity2 getLatestByTitleAndType(String title, String type);

  Activity2 getLatestByDisplayNamePackageAndType(String selfDisplayName, String packageName, String type);

  /**
   * Returns the number of log rows removed for that profile.
   */
  int deleteForProfile(long profileId);

  Activity2 getLatestByTitlePackageAndType(String title, String packageName, String type);
}
