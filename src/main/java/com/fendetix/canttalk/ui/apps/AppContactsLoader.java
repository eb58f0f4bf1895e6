/*
 * Supplies ContactsPresenter with the APP source and the profile's contacts from
 * CantTalkRepository. Its readiness check always returns true, because this source needs no
 * runtime permission, so loading can begin at once.
 */
package com.fendetix.canttalk.ui.apps;

import android.support.v4.app.Fragment;

import com.fendetix.canttalk.contacts.contacts.ContactsPresenter;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;

import java.util.List;

import io.reactivex.Single;

public class AppContactsLoader extends ContactsPresenter {

    @Override protected Activity2.Source getSourceType() {
        return Activity2.Source.APP;
    }

    @Override
    protected Single<List<Contact>> observeContacts(long profileId){
        // Reads the contacts saved on this profile for the APP source.
        return CantTalkRepository.getAppContacts(profileId);
    }

    @Override
    protected boolean isReadyToLoad(Fragment fragment) {
        // No permission or setup is needed for app contacts, so loading is never held back.
        return true;
    }
}
