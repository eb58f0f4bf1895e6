/*
 * Builds and posts the app's notifications and keeps the channels they need. A persistent
 * low-priority notification summarises which sources the current profile is handling and which
 * lack the permission to do so, with a tap target that opens the profile and an action that
 * broadcasts a disable request. Other methods post one-off notes about a reply that was sent,
 * either for an SMS or missed call or for a message from another app, and notices that open the
 * home screen at a given section. Every builder gets its channel id from ensureChannel, which
 * creates the channel on first use from Oreo on.
 */
package com.fendetix.canttalk.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.home.HomeActivity;
import com.fendetix.canttalk.home.NavItem;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.profile.activity.ProfileActivity;
import com.fendetix.canttalk.receiver.NotificationReceiver;
import com.fendetix.canttalk.receiver.notification.NotificationInfo;
import com.fendetix.notification.AndroidCompat;

public class NotificationHelper
{

    /**
     * Builds the text for the persistent notification in two parts: sources enabled and permitted,
     * then, on a new line, those enabled but missing permission. Example: SMS and calls both
     * permitted with apps disabled gives the auto-responding prefix, the SMS label, " & ", then
     * the calls label; with apps permitted too, the first join becomes ", " and the apps label
     * follows after " & ". With nothing enabled, only the empty-state string is returned.
     */
    private static CharSequence buildAutoResponseSummary(Context context, AppState state)
    {
        // 0 = not enabled, 1 = enabled and permitted, 2 = enabled but permission missing
        int smsPermStatus = 0, callPermStatus = 0, appPermStatus = 0;
        if(state.getSettings().isSmsEnabled())
        {
            boolean hasSmsPerm = PermissionHelper.hasPermission(context,Manifest.permission.SEND_SMS);
            smsPermStatus = hasSmsPerm ? 1 : 2;
        }
        if(state.getSettings().isCallsEnabled())
        {
            boolean hasCallPerm = PermissionHelper.hasPermission(context,Manifest.permission.SEND_SMS);
            callPermStatus = hasCallPerm ? 1 : 2;
        }
        if(state.getSettings().isAppsEnabled())
        {
            // App sources depend on notification listener access rather than a runtime permission.
            boolean hasAppPerm = AndroidCompat.isNotificationAccessEnabled(context);
            appPermStatus = hasAppPerm ? 1 : 2;
        }

        StringBuilder outputSummary = new StringBuilder();
        if(smsPermStatus == 1 || callPermStatus == 1 || appPermStatus == 1)
        {
            outputSummary.append(context.getString(R.string.notif_auto_responding_to)).append(" ");
            if(smsPermStatus == 1)
            {
                // An empty contacts list means the profile answers every sender, so the general
                // label is used instead of the custom one.
                if(state.getContacts().isEmpty())
                {
                    outputSummary.append(context.getString(R.string.notif_all_sms));
                }
                else
                {
                    outputSummary.append(context.getString(R.string.notif_custom_sms));
                }
            }
            if(callPermStatus == 1)
            {
                if(smsPermStatus == 1) outputSummary.append(appPermStatus == 1 ? ", " : " & ");
                // For calls the choice rests on the recent-contacts list, not the contacts list
                // used for SMS.
                if (state.getRecentContacts().isEmpty())
                {
                    outputSummary.append(context.getString(R.string.notif_all_calls));
                }
                else
                {
                    outputSummary.append(context.getString(R.string.notif_custom_calls));
                }
            }
            if(appPermStatus == 1)
            {
                if(smsPermStatus == 1 || callPermStatus == 1) outputSummary.append(" & ");
                outputSummary.append(context.getString(R.string.notif_apps));
            }
        }
        else
        {
            outputSummary.append(context.getString(R.string.notif_empty));
        }

        // The missing list follows the same joining rule as the first part and is added even when
        // nothing is permitted, so the empty-state line and the warning can appear together.
        if(smsPermStatus == 2 || callPermStatus == 2 || appPermStatus == 2)
        {
            StringBuilder missingPerms = new StringBuilder();
            if(smsPermStatus == 2) missingPerms.append(context.getString(R.string.notif_sms));
            if(callPermStatus == 2)
            {
                if(smsPermStatus == 2) missingPerms.append(appPermStatus == 2 ? ", " : " & ");
                missingPerms.append(context.getString(R.string.notif_calls));
            }
            if(appPermStatus == 2)
            {
                if(smsPermStatus == 2 || callPermStatus == 2) missingPerms.append(" & ");
                missingPerms.append(context.getString(R.string.notif_apps));
            }
            if(outputSummary.length() > 0)
            {
                outputSummary.append("\n");
            }
            // The joined names are passed as a format argument to the warning string resource.
            outputSummary.append(context.getString(R.string.notif_unable_perm_missing, missingPerms.toString()));
        }


        return outputSummary.toString();
    }

    /**
     * Builds, without posting, the ongoing notification for the given state; the caller is
     * responsible for posting it.
     */
    public static Notification buildAutoResponseNotification(Context context, AppState appState)
    {
        Intent profileActivity = new Intent(context, ProfileActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The profile id travels as an extra; addNextIntentWithParentStack adds the activity's
        // declared parents so Back leads through them.
        profileActivity.putExtra("PROFILE_ID", appState.getSettings().getId());
        stackBuilder.addNextIntentWithParentStack(profileActivity);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the extras of the
        // existing pending intent, so a tap opens the latest profile id.
        PendingIntent pi = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        Intent disable = NotificationReceiver.createDisableIntent(context, appState.getSettings().getId());
        // Request code 1 keeps this broadcast apart from the tap intent; FLAG_CANCEL_CURRENT
        // cancels any earlier one, so only the newest disable intent can fire.
        PendingIntent disablePendingIntent = PendingIntent.getBroadcast(context,1,disable, PendingIntent.FLAG_CANCEL_CURRENT);

        CharSequence summary = buildAutoResponseSummary(context,appState);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ensureChannel(context,"active_channel"))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(summary)
                .setTicker(summary)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(summary))
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory("service")
                .addAction(new NotificationCompat.Action(R.drawable.ic_cancel,context.getString(R.string.notif_action_disable),disablePendingIntent))
                .setOngoing(true);
        // Being ongoing keeps the user from swiping it away; it stays until cancelled or replaced.
        return builder.build();
    }

    /**
     * Builds the notice shown after a reply, titled with the originator and showing the original
     * message; a null pending intent leaves it with no tap action, and a zero small icon selects
     * this app's own icon and context.
     */
    private static Notification buildReplyNotification(Context context, Context packageContext, PendingIntent pi, String originalMessage, String originator, int smallIcon, Bitmap largeIcon)
    {
        // The builder uses the source app's package context so that its small icon resource ID
        // resolves against that app; without one, this app's context and icon are used. The
        // channel is still created under this app's context.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(smallIcon != 0 ? packageContext : context, ensureChannel(context,"info_channel"))
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentIntent(pi)
                .setContentText(originalMessage)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory("msg")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(originalMessage))
                .setContentTitle(context.getString(R.string.notif_replied_to, originator));
        if(smallIcon != 0)
        {
            builder.setSmallIcon(smallIcon);
        }
        else
        {
            builder.setSmallIcon(R.drawable.ic_notification);
        }
        if(largeIcon != null)
        {
            builder.setLargeIcon(largeIcon);
        }

        return builder.build();
    }

    /**
     * Posts a reply notice for an SMS or, for any other source type, a missed call, using this
     * app's own context and icons and no tap action.
     */
    public static void showMessageNotification(Context context, Activity2 message)
    {
        String originalMessage;
        String originator;
        int icon;
        if(message.getType() == Activity2.Source.SMS)
        {
            originalMessage = message.getMsg();
            // The display name is preferred; when it is null or empty the body value is shown as
            // the originator.
            originator = !TextUtils.isEmpty(message.getSelfDisplayName()) ? message.getSelfDisplayName() : message.getBody();
            icon = R.drawable.ic_notif_sms;
        }
        else
        {
            originalMessage = context.getString(R.string.missed_call);
            originator = !TextUtils.isEmpty(message.getSelfDisplayName()) ? message.getSelfDisplayName() : message.getBody();
            icon = R.drawable.ic_notif_call;
        }

        Notification notification = buildReplyNotification(context,context,null,originalMessage,originator,icon,null);
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id hashes the source type name with the body, so two SMS notices with the same body
        // share the id ("SMS" + body).hashCode() and the second replaces the first.
        manager.notify((message.getType().name() + message.getBody()).hashCode(),notification);
    }

    /**
     * Posts a reply notice for a message from another app, drawn with that app's resources where
     * possible.
     */
    public static void showNotification(Context context, NotificationInfo notificationInfo)
    {
        try
        {
            // The package context lets the source app's icon resource id resolve; if that package
            // is not installed NameNotFoundException is thrown and nothing is posted.
            Context packageContext = context.createPackageContext(notificationInfo.getPackageName(),0);
            Notification n = buildReplyNotification(context, packageContext,notificationInfo.getContentIntent(), notificationInfo.getText(), notificationInfo.getTitle(), notificationInfo.getIcon(), notificationInfo.getLargeIcon());

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(getNotificationId(notificationInfo), n);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // Retry once with the default icon if the app's icon could not be used
            if (notificationInfo.getIcon() != 0)
            {
                // Setting the icon to zero changes the passed object and makes the retry use this
                // app's icon, so the recursion goes at most one level deep.
                notificationInfo.setIcon(0);
                showNotification(context, notificationInfo);
            }
            else
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ID is the package hash plus the sender's contact id, truncated to int. Different
     * senders from one app get separate notifications, but two pairs can collide.
     */
    private static int getNotificationId(NotificationInfo notificationInfo)
    {
        int packageHash = (notificationInfo.getPackageName()).hashCode();
        if(notificationInfo.getContact() != null)
        {
            return (int)(packageHash + notificationInfo.getContact().getId());
        }
        else
        {
            return packageHash;
        }
    }



    /**
     * Posts a notice that opens the home screen at the unlock section, both on tap and from its
     * single action.
     */
    public static void showTrialExpiredNotification(Context context)
    {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("OPEN_TO", NavItem.UNLOCK.name());
        // Request code 0 differs from the update notice's 2; both intents target HomeActivity and
        // extras are ignored when pending intents are matched, so a shared code would let one
        // notice's FLAG_UPDATE_CURRENT overwrite the other's OPEN_TO value.
        PendingIntent homePageIntent = PendingIntent.getActivity(context,0,i,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ensureChannel(context,"info_channel"))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_notification_alert)
                .setContentTitle(context.getString(R.string.notif_trial_expired_title))
                .setContentText(context.getString(R.string.notif_trial_expired_text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notif_trial_expired_text)))
                .setContentIntent(homePageIntent)
                .addAction(new NotificationCompat.Action(R.drawable.ic_notif_unlock,context.getString(R.string.notif_action_more_info),homePageIntent));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1, so a repeated call replaces the earlier notice instead of adding another.
        manager.notify(1,builder.build());

    }

    /**
     * Posts a notice that opens the home screen at the about section; it has no action buttons.
     */
    public static void showMajorUpdateNotification(Context context)
    {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("OPEN_TO", NavItem.ABOUT.name());

        PendingIntent homePageIntent = PendingIntent.getActivity(context,2,i,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ensureChannel(context,"info_channel"))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_notification_info)
                .setContentTitle(context.getString(R.string.notif_major_update_title))
                .setContentText(context.getString(R.string.notif_major_update_text))
                .setTicker(context.getString(R.string.notif_major_update_title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notif_major_update_text)))
                .setContentIntent(homePageIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 2 keeps it apart from the trial notice and replaces any earlier update notice.
        manager.notify(2,builder.build());
    }

    /**
     * The id must be the one passed to notify, such as 1 or 2 above or the hashed ids used for
     * reply notices.
     */
    public static void cancelNotification(Context context, int id)
    {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Only for API 26 and up, so callers must check the version; the group is created only when
     * none exist, so repeated calls add nothing.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationGroup(Context context)
    {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(nm.getNotificationChannelGroups().isEmpty())
        {
            CharSequence onGoingName = context.getString(R.string.notification_group_ongoing);
            NotificationChannelGroup group = new NotificationChannelGroup("com.fendetix.canttalk",onGoingName);
            nm.createNotificationChannelGroup(group);
        }
    }

    /**
     * Returns the id of the channel with the given id, creating it with low importance if absent;
     * below Oreo it returns null, which NotificationCompat ignores on those versions.
     */
    @SuppressLint("NewApi")
    public static String ensureChannel(Context context, String channelId)
    {
        if(AppIcons.isOreoOrLater())
        {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel c = nm.getNotificationChannel(channelId);
            // An existing channel is returned untouched, so user changes to it are kept; the name,
            // description and importance below apply only at creation.
            if (c == null)
            {
                CharSequence name = context.getString(R.string.notif_channel_name);
                String description = context.getString(R.string.channel_description);
                // Every channel created here gets the same name and description, so the ids differ
                // but users see identical labels.
                c = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
                c.setDescription(description);
                nm.createNotificationChannel(c);
            }
            return c.getId();
        }
        return null;
    }
}
