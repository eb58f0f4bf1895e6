package com.fendetix.canttalk.models.dao;

import com.fendetix.canttalk.models.Contact;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data access for the Contact table: the contacts picked for a profile, per source.
 */
public interface ContactDao {
    /**
     * type must be the text Converters.fromSource writes, since that is what the column stores.
     */
    Flowable<List<Contact>> getContacts(long profileId, String type);

    /**
     * Returns the number of contacts removed.
     */
    int deleteContacts(long profileId, String type);

    Flowable<Integer> countContacts(long profileId, String type);

    List<Long> insert(Contact... contacts);
}
