/*
 * Reacts to a token refresh by reading the new instance ID token, logging it under the
 * MyFirebaseIIDService tag and passing it to sendRegistrationToServer.
 */
package com.fendetix.canttalk.service.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    @Override public void onTokenRefresh()
  {
    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

    sendRegistrationToServer(refreshedToken);
  }

  private void sendRegistrationToServer(String token)
  {
    // No-op.
  }
}
