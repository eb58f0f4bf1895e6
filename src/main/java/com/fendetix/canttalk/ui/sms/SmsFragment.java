/*
 * Contacts list fed by SmsPresenter, which also handles the answer to the READ_SMS permission
 * request that the presenter raises with request code 2. A grant reloads the contacts; a denial
 * shows a message and closes the screen.
 */
package com.fendetix.canttalk.ui.sms;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.contacts.contacts.ContactsFragment;

public class SmsFragment extends ContactsFragment<SmsPresenter> {

    @Override
    public SmsPresenter createPresenter() {
        return newSmsPresenter();
    }

    public SmsPresenter newSmsPresenter() {
        return new SmsPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 2 matches the one SmsPresenter.isReadyToLoad sends; all other codes go to
        // the superclass.
        if (2 == requestCode) {
            // Request for SMS permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Permission has been granted. Load the contacts.
                getPresenter().loadContacts(this);

            } else {
                // Permission request was denied.
                Toast.makeText(getActivity(), R.string.permission_sms_request,
                        Toast.LENGTH_SHORT).show();
                // An empty grantResults, as on a cancelled request, is treated like a denial and
                // also closes the screen.
                getActivity().finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
