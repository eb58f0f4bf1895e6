/*
 * Supplies ContactsPresenter with the CALLS source and the profile's contacts from
 * CantTalkRepository, but only loads once READ_PHONE_STATE is held. On the first check without
 * that permission it asks for it with request code 3 and reports not ready; CallsFragment handles
 * that code and calls loadContacts when the permission is granted.
 */
package com.fendetix.canttalk.ui.calls;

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

public class CallsContactLoader extends ContactsPresenter{

    /**
     * Set after the first prompt and never cleared, so each loader instance prompts at most once;
     * later checks return true even without the permission.
     */
    private boolean permissionRequested;

    @Override protected Activity2.Source getSourceType() {
        return Activity2.Source.CALLS;
    }

    @Override
    protected Single<List<Contact>> observeContacts(long profileId){
        return CantTalkRepository.getCallsContacts(profileId);
    }

    @Override
    protected boolean isReadyToLoad(Fragment fragment) {
        boolean canLoad = true;
        if (!PermissionHelper.hasPermission(fragment.getActivity(), Manifest.permission.READ_PHONE_STATE) && !permissionRequested) {
            // Request code 3 must match the code CallsFragment checks in
            // onRequestPermissionsResult.
            PermissionHelper.requestPermissionById(fragment,Manifest.permission.READ_PHONE_STATE,3,R.string.permission_phone_request_msg);
            permissionRequested = true;
            canLoad = false;
        }
        return canLoad;
    }
}
