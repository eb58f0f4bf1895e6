/*
 * Boots the app in Robolectric the way the home screen would and prints a text outline of the
 * screen it ends on. run finds the first launcher activity and starts it. While an activity
 * finishes after starting another, run moves on to that next activity. Once TestDevice has let
 * background work finish, print walks the decor view tree and then each dialog still showing.
 */
package com.fendetix.canttalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app: runs the manifest's launcher activity under Robolectric, follows the activities
 * it starts, and prints what the screen shows. Run it with {@code mvn -B test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // Clears static state left by earlier tests and installs the fake contacts before the app
        // starts.
        TestDevice.reset();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestDevice.app().getPackageName());
        List<ResolveInfo> launchers = TestDevice.app().getPackageManager().queryIntentActivities(main, 0);
        // The first matching launcher is used, and get(0) throws when there is none.
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);

        Activity activity = start(name, main);
        Intent next;
        // The chain stops at the first activity that is not finishing or that started nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("-> " + next.getComponent().getClassName());
            activity = start(next.getComponent().getClassName(), next);
        }
        TestDevice.settle();
        // Another half second of main-looper time lets delayed posted work run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println();
        System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Activity start(String name, Intent intent) throws ClassNotFoundException {
        Class type = Class.forName(name);
        // setup drives the activity through create, start and resume, and pump then starts any
        // services it asked for.
        Activity activity = (Activity) Robolectric.buildActivity(type, intent).setup().get();
        TestDevice.pump();
        return activity;
    }

    /**
     * Prints the texts of the views that are not gone, indented by their depth; an invisible
     * group (such as the closed drawer) is marked hidden.
     */
    private static void print(View view, String indent) {
        // A gone view and its whole subtree are skipped.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        String hidden = view.getVisibility() == View.INVISIBLE ? " (hidden)" : "";
        // Only positive ids are looked up, so zero and negative ids stay unnamed.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : "";
        // A text view with text prints its text. A non-group view without text prints only when it
        // has a named id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
        } else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A group without a named id adds no indentation, so wrapper layouts collapse into
            // their parent's level. Only a named group gets its own line, with the hidden mark.
            String inner = id.isEmpty() ? indent : indent + "  ";
            if (!id.isEmpty()) {
                System.out.println(indent + group.getClass().getSimpleName() + id + hidden);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), inner);
            }
        }
    }

    private static String idName(View view) {
        try {
            String entry = view.getResources().getResourceEntryName(view.getId());
            // Ids of the window's frame (action bar, content, decor) are dropped so the outline
            // keeps to the app's own views.
            return entry.startsWith("action_bar") || entry.equals("content") || entry.startsWith("decor")
                    ? "" : " #" + entry;
        } catch (RuntimeException e) {
            // An id without a resource entry makes getResourceEntryName throw, and that view
            // prints unnamed.
            return "";
        }
    }
}
