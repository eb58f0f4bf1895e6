/*
 * Delivers built replies: sendSms sends the reply text through SmsManager, and sendAppReply fires
 * the notifying app's reply action. Each then logs analytics and saves the usage record through
 * the repository. The save is subscribed without waiting, and its outcome goes to the small
 * consumer classes, which call the onSmsSent/onSmsError and onAppSent/onAppError hooks.
 */
package com.fendetix.canttalk.support;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.receiver.notification.NotificationInfo;

import java.util.ArrayList;

public class MessageSender {
    private static final String TAG = MessageSender.class.getName();

    public static void sendSms(Context context, Activity2 message) {
        // Both SEND_SMS and READ_PHONE_STATE must be granted; if either is missing, nothing is
        // sent or saved. The message body holds the destination number and the subtitle holds the
        // reply text.
        if(!PermissionHelper.hasPermission(context, Manifest.permission.SEND_SMS)) {
            DebugUtils.log(TAG,"Missing SEND_SMS permission to send reply \"" + message.getSubtitle()
                    + "\" to " + message.getBody() + ", no reply sent..");
            return;
        }

        if (!PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            DebugUtils.log(TAG,"Missing PHONE_STATE permission to send reply \"" + message.getSubtitle()
                    + "\" to " + message.getBody() + ", no reply sent..");
            return;
        }

        SmsManager manager = SmsManager.getDefault();
        // divideMessage splits text that does not fit in one SMS: a single part goes out as a
        // plain message, and more parts as a multipart one. No sent or delivery intents are
        // passed, so the result of sending is not observed and the usage is saved either way.
        ArrayList<String> chunks = manager.divideMessage(message.getSubtitle());

        if(chunks.size() == 1) {
            manager.sendTextMessage(
                    message.getBody(),
                    null,
                    message.getSubtitle(),
                    null,
                    null);
        } else {
            manager.sendMultipartTextMessage(
                    message.getBody(),
                    null,
                    chunks,
                    null,
                    null
            );
        }

        Analytics.logReply(context, message);

        CantTalkRepository.saveUsage(message).subscribe(SmsSentConsumer.INSTANCE, SmsErrorConsumer.INSTANCE);

        DebugUtils.log(TAG,"Reply \"" + message.getSubtitle() + "\" sent to " + message.getBody() + "..");
    }

    static final void onSmsSent(Boolean result) {}

    static final void onSmsError(Throwable error) {
        error.printStackTrace();
    }

    public static void sendAppReply(Context context, Activity2 message, NotificationInfo notif) {
        DebugUtils.log(TAG,"This is where the reply + \"" + message.getSubtitle() +
                "\" would be sent to " + message.getAddress() + "..");

        try {
            // The reply action is sent with a Context for the notifying app's package. Usage is
            // saved only when sendReply returns, so a cancelled intent or a missing package leaves
            // no usage record.
            Context otherContext = context.createPackageContext(notif.getPackageName(), 0);
            notif.getAction().sendReply(otherContext, message.getSubtitle());

            Analytics.logAppReply(context, message);

            CantTalkRepository.saveUsage(message).subscribe(AppSentConsumer.INSTANCE, AppErrorConsumer.INSTANCE);
            DebugUtils.log(TAG,"Reply \"" + message.getSubtitle() + "\" sent to " + message.getBody() + "..");
        } catch (PendingIntent.CanceledException ex) {
            ex.printStackTrace();
            DebugUtils.log(TAG,"Pending intent threw CanceledException for \"" + message.getAddress() + "..");
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            DebugUtils.log(TAG,"Failed to create app context for \"" + message.getAddress() + "..");
        }
    }

    static final void onAppSent(Boolean result) {}

    static final void onAppError(Throwable error) {
        error.printStackTrace();
    }
}
