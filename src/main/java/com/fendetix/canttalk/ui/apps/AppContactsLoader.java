package com.fendetix.canttalk.ui.apps;

import android.support.v4.app.Fragment;

import com.fendetix.canttalk.contacts.contacts.ContactsPresenter;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;

import java.util.List;

import io.reactivex.Single;

/**
 * Loads contacts from app usage, tagged with the APP source.
 */
public class AppContactsLoader extends ContactsPresenter {

    @Override protected Activity2.Source getSourceType() {
        return Activity2.Source.APP;
    }

    @Override
    protected Single<List<Contact>> observeContacts(long startDate){
        // Contacts are read from app usage since startDate.
        return CantTalkRepository.getAppUsage(startDate);
    }

    @Override
    protected boolean isReadyToLoad(Fragment fragment) {
        return true;
    }
}
