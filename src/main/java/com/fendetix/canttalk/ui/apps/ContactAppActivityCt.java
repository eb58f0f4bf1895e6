/*
 * Hosts the app contacts list by handing ContactsActivity the AppsFragment class name.
 */
package com.fendetix.canttalk.ui.apps;

import com.fendetix.canttalk.contacts.contacts.base.ContactsActivity;

public class ContactAppActivityCt extends ContactsActivity {

    @Override protected String getFragmentClassName() {
        return AppsFragment.class.getName();
    }
}
