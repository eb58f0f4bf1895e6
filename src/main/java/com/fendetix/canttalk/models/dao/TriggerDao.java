package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for triggers stored as Activity2 rows, each tied to a profile id and a type
 * identifier.
 */
public interface TriggerDao {
  long insert(Activity2 trigger);

  Flowable<List<Activity2>> getTriggersForProfile(long profileId);

  Flowable<List<Activity2>> getAll();

  Activity2 getTriggerByProfileAndType(long profileId, String typeIdentifier);

  Activity2 getTriggerByProfileTypeAndValue(long profileId, String typeIdentifier, String triggerValue);

  Activity2 getTriggerByTypeAndValue(String typeIdentifier, String triggerValue);

  Activity2 getTriggerByTypeValueAndExtra(String typeIdentifier, String triggerValue, String triggerExtra);

  /**
   * Returns the number of trigger rows removed for that profile.
   */
  int deleteTriggersForProfile(long profileId);

  Activity2 findTrigger(String trigger, String triggerValue, String triggerExtra);
}
