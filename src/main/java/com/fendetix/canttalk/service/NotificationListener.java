/*
 * Filters posted notifications and forwards accepted ones to the status service as
 * NotificationInfo objects. shouldProcess rejects this app's own and ongoing notifications, and
 * rejects everything while the status service is stopped or the app is disabled. It then accepts
 * only notifications that carry a reply action and are either recent or a WhatsApp post with
 * sound, excluding WhatsApp summaries. Connecting asks for status, and disconnecting asks for
 * listeners to be reloaded.
 */
package com.fendetix.canttalk.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.fendetix.canttalk.receiver.notification.NotificationInfo;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.core.AppInitializer;
import com.fendetix.notification.NotificationUtils;
import listener.BaseNotificationListener;
import notification.WearAction;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class NotificationListener extends BaseNotificationListener {
    /**
     * Filled with a single package in onCreate.
     */
    private final Set<String> whitelistedPackages = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();

        addWhitelist();
        StoreLauncher.checkUpgrade(this);
    }

    @Override
    protected boolean shouldProcess(StatusBarNotification sbn) {
        // True for this app's own package and also for any ongoing notification from any package.
        boolean postedByApp = sbn.getPackageName().equals("com.fendetix.canttalk") || sbn.isOngoing();
        //own and ongoing notifications are never handled
        if(postedByApp || !StatusService.isRunning() || !AppInitializer.isEnabled(this)){
            return false;
        }

        // Recent means a positive post time no more than 30 seconds old. A post from 10 s ago
        // passes, one from 45 s ago fails, and a when of 0 always fails.
        boolean isPostDateRecent = sbn.getNotification().when > 0 && System.currentTimeMillis() - sbn.getNotification().when <= TimeUnit.SECONDS.toMillis(30);
        // A WhatsApp post with a sound set passes the timing check even when its post time is old
        // or unset.
        boolean isWhatsappSoundPresent = sbn.getPackageName().equals("com.whatsapp") && sbn.getNotification().sound != null;
        // Summary text marks a WhatsApp summary, and such notifications are never processed,
        // however recent.
        boolean isWhatsappSummary = sbn.getPackageName().equals("com.whatsapp") && hasSummaryText(sbn);

        DebugUtils.log(TAG, "Post when diff: " + (System.currentTimeMillis() - sbn.getNotification().when));
        DebugUtils.log(TAG, "Post when current: " + isPostDateRecent);
        DebugUtils.log(TAG, "Post whatsapp has sound: " + isWhatsappSoundPresent);

        // The reply action is only looked up once the timing checks pass, and a missing action
        // rejects the notification.
        WearAction action = !isWhatsappSummary && (isPostDateRecent || isWhatsappSoundPresent) ?
                NotificationUtils.findReplyAction(sbn.getNotification(), sbn.getPackageName()) :
                null;

        if(action != null) {
            DebugUtils.log(TAG, "Should be announced: " + isPostDateRecent + ", " + sbn.getPackageName()+"..");
        }else{
            DebugUtils.checkForQuickReply(sbn);
            DebugUtils.log(TAG, "Action was null for "+sbn.getPackageName()+"..");
        }

        return action != null;
    }

    private boolean hasSummaryText(StatusBarNotification sbn){
        Bundle extras = NotificationCompat.getExtras(sbn.getNotification());
        // Null extras count as no summary text.
        return extras != null && extras.containsKey(NotificationCompat.EXTRA_SUMMARY_TEXT);
    }

    @Override
    protected void onFilteredNotificationPosted(StatusBarNotification sbn, String rankingKey) {
        DebugUtils.log(TAG, "mOnNotificationPosted: " + sbn.getPackageName() + "..");

        // Built from the posted notification; profile matching happens later in the status service.
        final NotificationInfo info = new NotificationInfo(sbn.getNotification(), sbn.getPackageName());

        DebugUtils.log(TAG, "Calling app received for: " + sbn.getPackageName() + " with id" + sbn.getId() + ", tag " + sbn.getTag() + ",key " + sbn.getKey() + "..");

        ProfilePrefs.sendReceivedApp(this, info);
    }

    @Override
    public void onInterruptionFilterChanged(int interruptionFilter) {
        super.onInterruptionFilterChanged(interruptionFilter);
        DebugUtils.log(getClass().getSimpleName(), "interruptionFilter: " + interruptionFilter);
    }

    private void addWhitelist(){
        whitelistedPackages.add("com.whatsapp");
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // On connection the status service is asked for its status.
        ProfilePrefs.sendStatusRequest(this);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        // The status service is told so profile state can react to losing notification access.
        ProfilePrefs.sendReloadListeners(this);
    }

    /**
     * Both posted overloads only delegate to the base listener.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap) {
        super.onNotificationPosted(sbn, rankingMap);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
    }
}
