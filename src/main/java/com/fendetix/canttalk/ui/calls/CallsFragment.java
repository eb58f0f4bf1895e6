/*
 * Shows the calls contact list with a CallsContactLoader as presenter and completes the permission
 * prompt that loader starts. A grant under request code 3 runs the load the loader held back. A
 * denial or a cancelled prompt shows a toast and closes the hosting activity.
 */
package com.fendetix.canttalk.ui.calls;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.contacts.contacts.ContactsFragment;

public class CallsFragment extends ContactsFragment<CallsContactLoader>{

    @Override
    public CallsContactLoader createPresenter() {
        return newCallsContactLoader();
    }

    public CallsContactLoader newCallsContactLoader(){
        return new CallsContactLoader();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 3 is the request code CallsContactLoader uses for READ_PHONE_STATE; any other code goes
        // to the base class unchanged.
        if (3 == requestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, yay!
                getPresenter().loadContacts(this);
            } else {
                // permission denied, boo! Disable the
                // functionality that depends on this permission.
                Toast.makeText(getActivity(), R.string.permission_calls_request_msg, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }else{
            // Lets ContactsFragment handle request codes this class does not own.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
