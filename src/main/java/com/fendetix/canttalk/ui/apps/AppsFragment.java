/*
 * Shows the APP-source contact list by giving ContactsFragment an AppContactsLoader as its
 * presenter. createPresenter delegates to a public factory method.
 */
package com.fendetix.canttalk.ui.apps;

import com.fendetix.canttalk.contacts.contacts.ContactsFragment;

public class AppsFragment extends ContactsFragment<AppContactsLoader> {

    @Override
    public AppContactsLoader createPresenter() {
        // Routed through the factory method so a subclass can supply a different loader.
        return newAppContactsLoader();
    }

    /**
     * Builds a fresh AppContactsLoader each call.
     */
    public AppContactsLoader newAppContactsLoader(){
        return new AppContactsLoader();
    }

}
