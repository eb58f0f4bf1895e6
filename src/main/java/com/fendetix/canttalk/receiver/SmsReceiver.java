/*
 * Receives SMS and MMS push broadcasts while the status service runs, turns each into a ParsedSms
 * and forwards it through ProfilePrefs when a sender is known. SMS content comes from the PDU
 * parts in the extras. For MMS, only a sender is pulled from the raw push data, with no body and a
 * zero time.
 */
package com.fendetix.canttalk.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.fendetix.canttalk.receiver.notification.ParsedSms;
import com.fendetix.canttalk.service.StatusService;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.notification.util.PduUtils;

public class SmsReceiver extends BroadcastReceiver {
	private static final String TAG = SmsReceiver.class.getSimpleName();
    
	@Override
    public void onReceive(Context context, Intent intent) {
    	DebugUtils.log(TAG, "Sms received..");

        if (!StatusService.isRunning()) {
        	DebugUtils.log(TAG, "Assumed no profile is running, ignoring sms..");
            return;
        }

        ParsedSms sms;
        // Only a WAP push carrying the MMS type is treated as MMS; anything else, including a
        // missing action, goes to the SMS parser.
        if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("android.provider.Telephony.WAP_PUSH_RECEIVED")
                && !TextUtils.isEmpty(intent.getType()) && intent.getType().equals("application/vnd.wap.mms-message")) {
            sms = parseMms(intent);
        } else {
            sms = parseSms(intent);
        }

        // A message that could not be parsed, or has no sender, is dropped.
        if(sms != null && !TextUtils.isEmpty(sms.sender)) {
            ProfilePrefs.sendReceivedSms(context, sms);

        } else {
            DebugUtils.log(TAG, "Unable to retrieve sender's number, ignoring sms..");
        }
    }

    @SuppressLint("NewApi")
    private ParsedSms parseSms(Intent intent){
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        ParsedSms parsedSms = null;

        if (bundle != null) {
            final Object[] pdusObj = (Object[]) bundle.get("pdus");

            // Each PDU is one part of a possibly multipart message, so the bodies are joined in
            // order while the sender and timestamp end up taken from the last part.
            SmsMessage[] msgs = new SmsMessage[pdusObj.length];

            String number = null;
            String texts = "";
            long when = 0;

            for (int i = 0; i < msgs.length; i++) {
                // Whether the format extra is passed to createFromPdu is decided by
                // PduUtils.requiresPduFormat().
                if(PduUtils.requiresPduFormat()) {
                    String format = bundle.getString("format");
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i], format);
                } else {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                }
                number = msgs[i].getOriginatingAddress();
                texts += msgs[i].getMessageBody();
                when = msgs[i].getTimestampMillis();
            }

            Log.i(TAG, "Sms received from "+number);

            //only extract if we have a phone number
            if(!TextUtils.isEmpty(number))
                parsedSms = new ParsedSms(number, texts, when);
        }

        return parsedSms;
    }

    private ParsedSms parseMms(Intent intent){
        Bundle extras = intent.getExtras();
        byte[] buffer = extras.getByteArray("data");
        DebugUtils.log("MMS_TEMP_TAG", "buffer "+ buffer);
        // The bytes are decoded with the platform default charset.
        String incomingNumber = new String(buffer);

        // Takes the 15 characters just before the "/TYPE" marker, then cuts from the first "+" in
        // them. For a marker at index 40 that is indices 25 to 39, and a "+" at position 3 of
        // those keeps the last 12 characters.
        int indx = incomingNumber.indexOf("/TYPE");
        // If the marker is absent or at index 15 or less, the whole decoded buffer stays as the
        // sender. Likewise, a "+" at position 0, or no "+" at all, keeps all 15 characters.
        if(indx>0 && (indx-15)>0){
            int newIndx = indx - 15;
            incomingNumber = incomingNumber.substring(newIndx, indx);
            indx = incomingNumber.indexOf("+");
            if (indx>0) {
                incomingNumber = incomingNumber.substring(indx);
                Log.i("MMS_TEMP_TAG", "Mobile Number: " + incomingNumber);
            }
        }

        ParsedSms parsedSms = new ParsedSms(incomingNumber,null,0);
        return parsedSms;
    }
}
