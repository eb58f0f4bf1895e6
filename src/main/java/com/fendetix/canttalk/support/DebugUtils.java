/*
 * Writes debug messages both to Logcat and to an append-only text file under the app's internal
 * files directory, and lets that file be sent by email. Each log call formats a timestamped line
 * and opens, writes and closes the file, so no stream is held between calls. For sharing, the file
 * is exposed through a FileProvider URI: createUriGranter returns a Consumer that, given an
 * outgoing intent, grants read and write access to every activity able to handle it and attaches
 * the URI as a stream extra. checkForQuickReply only logs what it finds about a notification's
 * reply actions.
 */
package com.fendetix.canttalk.support;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;

public class DebugUtils
{
    private static final String TAG = DebugUtils.class.getSimpleName();
    /**
     * Both outputs get the same tag and message; the file copy goes through appendLog, which
     * swallows its own errors, so a failed file write never reaches the caller.
     */
    public static void log(String tag, String msg)
    {
        Log.d(tag,msg);
        appendLog(tag, msg);
    }
    /**
     * Second substring looked for in lowercased remote input result keys, checked after the
     * literal "reply".
     */
    private static final CharSequence replyKeyword = "input";

    private static void appendLog(String tag, String text)
    {
        try
        {
            // The file location comes from CantTalkApp.getInstance() rather than a caller's
            // context, so every call lands in the same file.
            File logFile = getLogFile(CantTalkApp.getInstance());
            // The stream is closed even when the write fails.
            try (FileOutputStream fos = new FileOutputStream(logFile, true))
            {
                // Each entry is one line of timestamp, tag and text, encoded as UTF-8; a message
                // holding newlines spreads over several lines with only the first carrying the
                // timestamp.
                fos.write((formatTimestamp(new Date()) + " " + tag + ": " + text + "\n").getBytes(Charset.forName("UTF-8")));
                fos.flush();
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed; the Logcat copy already written by log is unaffected.
            e.printStackTrace();
        }
    }

    private static File getLogFile(Context context)
    {
        File logPath = new File(context.getFilesDir(), "debug");
        // The debug directory is created on first use; the mkdirs result is not checked, so if
        // creation fails the later open throws and appendLog prints it.
        if(!logPath.exists()) logPath.mkdirs();
        return new File(logPath,"log.txt");
    }

    private static Uri getLogUri(Context context)
    {
        // The authority string must match the FileProvider declared for this app, and the debug
        // path must be one that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context,"com.fendetix.canttalk",getLogFile(context));
    }

    private static String formatTimestamp(Date date)
    {
        // Twenty-four-hour clock with seconds, in the device's default time zone.
        return DateFormat.format("yyyy-MM-dd HH:mm:ss",date).toString();
    }

    public static void sendDebugEmail(Context context)
    {
        FeedbackHelper.openFeedbackEmail(context,R.string.email_debug_subject,true);
    }

    /**
     * The returned Consumer holds the given context and applies grantUriPermissions to each intent
     * it accepts.
     */
    public static Consumer<Intent> createUriGranter(Context context)
    {
        return new UriGrantConsumer(context);
    }

    /**
     * Must run on the fully built share intent, since the activities queried, and so the packages
     * granted, depend on its action, type and data.
     */
    static final void grantUriPermissions(Context context, Intent i)
    {
        Uri debugUri = getLogUri(context);

        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(i,PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo activity : activities)
        {
            // Grants are made per package because the intent may be handed to any of these
            // activities; without a grant the receiving app could not open the content URI.
            context.grantUriPermission(activity.activityInfo.packageName, debugUri,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The same URI is attached so the receiving app knows which file to read.
        i.putExtra(Intent.EXTRA_STREAM,debugUri);
    }

    /**
     * Scans a notification for an action that accepts typed input, first among its regular
     * actions, then among its wearable-extender actions, stopping at the first remote input whose
     * lowercased result key contains "reply" or "input". Nothing is returned; the outcome is
     * visible only in the log.
     */
    public static void checkForQuickReply(StatusBarNotification sbn)
    {
        try
        {
            Notification n = sbn.getNotification();
            DebugUtils.log(TAG, "Action count is " + NotificationCompat.getActionCount(n));
            // Example: with two actions where the second has a remote input keyed "quick_reply",
            // the loop logs the first action, finds "reply" in the second and returns without
            // reaching the wear search.
            for (int i = 0; i < NotificationCompat.getActionCount(n); i++)
            {
                NotificationCompat.Action action = NotificationCompat.getAction(n, i);
                if (action != null)
                {
                    DebugUtils.log(TAG, "Action with title \"" + action.title + "..");
                    if (action.getRemoteInputs() != null)
                    {
                        DebugUtils.log(TAG, "Has " + action.getRemoteInputs().length + " remote inputs..");
                        for (int j = 0; j < action.getRemoteInputs().length; j++)
                        {
                            RemoteInput remoteInput = action.getRemoteInputs()[j];
                            DebugUtils.log(TAG, "Remote input " + j + " has resultKey " + remoteInput.getResultKey() + "..");
                            // Lowercasing makes the match case-insensitive, so a key such as
                            // "KEY_TEXT_REPLY" also counts.
                            if (remoteInput.getResultKey().toLowerCase().contains("reply"))
                            {
                                DebugUtils.log(TAG, "Reply action found..");
                                return;
                            }
                            if (remoteInput.getResultKey().toLowerCase().contains(replyKeyword))
                            {
                                DebugUtils.log(TAG, "Reply action found as input with title " + action.title);
                                return;
                            }
                        }
                    }
                    else
                    {
                        DebugUtils.log(TAG, "RemoteInputs for action " + action.title + " were null..");
                    }
                }
                else
                {
                    DebugUtils.log(TAG, "Action" + i + " was null..");
                }
            }
            // Reached only when no regular action matched; wearable actions are stored apart in
            // the notification's extras, so they need this second pass.
            DebugUtils.log(TAG, "No quick reply action found, searching wear..");
            NotificationCompat.WearableExtender wearable = new NotificationCompat.WearableExtender(n);
            List<NotificationCompat.Action> wearActions = wearable.getActions();
            for (NotificationCompat.Action action : wearActions)
            {
                if (action != null)
                {
                    DebugUtils.log(TAG, "Wear action found with title " + action.title);
                    if (action.getRemoteInputs() != null)
                    {
                        for (int j = 0; j < action.getRemoteInputs().length; j++)
                        {
                            RemoteInput remoteInput = action.getRemoteInputs()[j];
                            DebugUtils.log(TAG, "Remote input " + j + " has resultKey " + remoteInput.getResultKey() + "..");
                            if (remoteInput.getResultKey().toLowerCase().contains("reply"))
                            {
                                DebugUtils.log(TAG, "Reply wear action found " + action.title);
                                return;
                            }
                            if (remoteInput.getResultKey().toLowerCase().contains(replyKeyword))
                            {
                                DebugUtils.log(TAG, "Reply wear found as input with title " + action.title);
                                return;
                            }
                        }
                    }
                    else
                    {
                        DebugUtils.log(TAG, "RemoteInputs for wear action " + action.title + " were null..");
                    }
                }
                else
                {
                    DebugUtils.log(TAG, "Wear action was null..");
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, such as one from a null result key, ends the scan; the message is
            // both printed and written to the debug log.
            e.printStackTrace();
            DebugUtils.log(TAG, e.getMessage());
        }
    }
}
