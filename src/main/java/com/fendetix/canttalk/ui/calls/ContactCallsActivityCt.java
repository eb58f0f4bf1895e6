/*
 * Hosts the calls contact list by handing ContactsActivity the CallsFragment class name.
 */
package com.fendetix.canttalk.ui.calls;

import com.fendetix.canttalk.contacts.contacts.base.ContactsActivity;

public class ContactCallsActivityCt extends ContactsActivity {

    @Override protected String getFragmentClassName() {
        return CallsFragment.class.getName();
    }

}
