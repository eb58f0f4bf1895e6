/*
 * Supplies SMS contacts for a profile from CantTalkRepository and tags them with the SMS source.
 * Loading waits on the READ_SMS permission, requested at most once per presenter.
 */
package com.fendetix.canttalk.ui.sms;

import android.Manifest;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.contacts.contacts.ContactsPresenter;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.PermissionHelper;

import java.util.List;

import io.reactivex.Single;

public class SmsPresenter extends ContactsPresenter {

    /**
     * Set after the first permission request and never reset while this presenter lives.
     */
    private boolean permissionRequested;

    @Override
    protected Activity2.Source getSourceType() {
        return Activity2.Source.SMS;
    }

    @Override
    protected Single<List<Contact>> observeContacts(long profile) {
        return CantTalkRepository.getSmsContacts(profile);
    }

    @Override
    protected boolean isReadyToLoad(Fragment fragment) {
        // Ask for the SMS permission once before loading
        boolean ready = true;
        // Trace: no permission on the first call requests it and returns false; any later call
        // returns true, granted or not.
        if (!PermissionHelper.hasPermission(fragment.getActivity(),
                Manifest.permission.READ_SMS) && !permissionRequested) {
            PermissionHelper.requestPermissionById(fragment, Manifest.permission.READ_SMS,
                    2, R.string.permission_sms_request_msg);
            permissionRequested = true;
            ready = false;
        }
        return ready;
    }

}
