/*
 * Contacts screen whose content fragment is SmsFragment, named by class for the base activity.
 */
package com.fendetix.canttalk.ui.sms;

import com.fendetix.canttalk.contacts.contacts.base.ContactsActivity;

public class ContactSmsActivityCt extends ContactsActivity {

    @Override
    protected String getFragmentClassName() {
        return SmsFragment.class.getName();
    }

}
