package com.fendetix.canttalk.ui.apps;

import com.a.a.a.d_2;
import com.fendetix.canttalk.contacts.contacts.ContactsFragment;

/**
 * App-usage variant of the contacts list; only the presenter differs.
 */
public class AppsFragment extends ContactsFragment {

    @Override
    public d_2 createPresenter() {
        return showProgress();
    }

    /**
     * Despite its name this shows nothing; it just builds a fresh AppContactsLoader each call.
     */
    public AppContactsLoader showProgress(){
        return new AppContactsLoader();
    }

}
