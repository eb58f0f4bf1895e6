/*
 * Exercises the launcher, the home screen, its navigation drawer and the screens the drawer opens.
 * Tests follow started intents through Robolectric's activity shadow, which hands each started
 * intent over once. Shared helpers launch through the splash screen and lay lists out tall enough
 * for every row. Other helpers read each row's first text, tap rows by that text and answer the
 * latest dialog. Dialogs left from launch are dismissed and forgotten first, so later lookups of
 * the latest dialog see only new ones.
 */
package com.fendetix.canttalk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.components.purchase_dialog.PurchaseDialogActivity;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.profile.fragment.ProfileFragment;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.ui.SplashScreenActivity;
import com.fendetix.canttalk.ui.changelog.ChangelogActivity;
import com.fendetix.canttalk.ui.contact.ContactOptionsFragment;
import com.fendetix.canttalk.ui.help2.HelpOptionsFragment;
import com.fendetix.core.AppInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher, the home screen with its drawer, the licence check, About and Help. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        // The tutorial is marked as shown, so launch() can expect the profile screen as the first
        // content.
        CantTalkRepository.markTutorialShown();
    }

    /** Starts the launcher as the system does and follows it to the home screen. */
    static HomeActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen is expected to finish at once and hand over to the home screen in the
        // intent it started.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Building the home screen from the splash's own intent keeps any extras the splash put
        // in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestDevice.await("the home screen", () -> content(home) instanceof ProfileFragment);
        return home;
    }

    static Fragment content(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Lays a list out tall enough for every row, and returns the row views. */
    static List<View> rows(RecyclerView list) {
        // A 5000-pixel height lets every row of these short lists be attached, so getChildAt sees
        // all of them, not only the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        frame();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Lets a frame pass, in which data binding writes the bound values into the views. */
    static void frame() {
        // Idling the main looper for 100 ms also runs anything else posted meanwhile, such as a
        // dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(list)) {
            labels.add(firstText(row));
        }
        return labels;
    }

    /**
     * Searches depth first and returns the first TextView's text, even an empty one. It returns
     * null only when the view holds no TextView at all.
     */
    static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static void tap(RecyclerView list, String label) {
        for (View row : rows(list)) {
            if (label.equals(firstText(row))) {
                row.performClick();
                // Pumping after the click lets the row's action finish before the caller checks
                // what it started or showed.
                TestDevice.pump();
                return;
            }
        }
        // The failure message lists the labels present, so a renamed row shows up in the output.
        throw new AssertionError("No row " + label + " in " + labels(list));
    }

    static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Resetting after dismissing clears Robolectric's record of dialogs, so getLatestDialog
        // and getShownDialogs start fresh.
        ShadowDialog.reset();
    }

    @Test
    public void launcherReachesHomeWithProfileOneAndTheDrawer() {
        HomeActivity home = launch();

        // The first content fragment is expected to carry profile 1 as its PROFILE_ID argument.
        assertEquals(1L, content(home).getArguments().getLong("PROFILE_ID"));
        assertEquals(home.getString(R.string.app_name), home.getTitle().toString());
        // The drawer is expected to hold these eight rows in this order, with Unlock present while
        // locked.
        assertEquals(Arrays.asList("Home", "Help", "Contact us", "Review", "Join the beta", "More apps", "Unlock",
                "About"), labels((RecyclerView) home.findViewById(R.id.nav_list)));
        // The footer shows the licence status: the licence stand-in refuses and the trial is over.
        assertEquals(home.getString(R.string.status_locked), footerText(home));

        // A first run leaves one profile, the default one, switched by hand.
        List<Settings> profiles = TestDevice.get(CantTalkRepository.getAllProfiles());
        assertEquals(1, profiles.size());
        assertEquals(1L, profiles.get(0).getId());
        assertEquals(home.getString(R.string.default_reply_msg), profiles.get(0).getVoice().getName());
        List<Trigger> triggers = TestDevice.get(CantTalkRepository.getTriggersForProfile(1));
        assertEquals(1, triggers.size());
        assertSame(Trigger.TriggerType.MANUAL, triggers.get(0).getType());
        assertEquals("app_manual", triggers.get(0).getKey());
        assertTrue(triggers.get(0).isEnabled());
    }

    private static String footerText(HomeActivity home) {
        frame();
        android.view.ViewGroup drawer = home.findViewById(R.id.drawer_container);
        // The footer is taken as the drawer container's last child. Its first text is the status
        // line.
        return firstText(drawer.getChildAt(drawer.getChildCount() - 1));
    }

    /** The trial-expired dialogs shown so far. */
    static List<AlertDialog> trialDialogs(Activity activity) {
        List<AlertDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs are matched by message text, so other alerts shown alongside never count.
            if (dialog instanceof AlertDialog && message != null
                    && activity.getString(R.string.dialog_trial_expired_text).contentEquals(message.getText())) {
                found.add((AlertDialog) dialog);
            }
        }
        return found;
    }

    @Test
    public void trialExpiredDialogShowsOnceAndUnlockOpensThePurchaseScreen() {
        HomeActivity home = launch();

        List<AlertDialog> shown = trialDialogs(home);
        // Exactly one such dialog is expected after a launch.
        assertEquals(1, shown.size());
        AlertDialog dialog = shown.get(0);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.pump();

        ShadowActivity.IntentForResult purchase = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PurchaseDialogActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // The request code is asserted as the home screen sends it.
        assertEquals(1001, purchase.requestCode);

        // The next start of the home screen doesn't show it again.
        dismissDialogs();
        // A second home screen, built without setup's reset in between, must show no trial dialog.
        // That shows the shown-once state outlasted the first activity.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestDevice.settle();
        assertEquals(0, trialDialogs(again).size());
    }

    @Test
    public void aboutShowsTheNewestChangelogAndOkCloses() {
        HomeActivity home = launch();
        dismissDialogs();

        tap((RecyclerView) home.findViewById(R.id.nav_list), "About");
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangelogActivity.class.getName(), about.getComponent().getClassName());

        Activity changelog = Robolectric.buildActivity(ChangelogActivity.class, about).setup().get();
        TestDevice.pump();
        RecyclerView list = changelog.findViewById(R.id.list);
        // The first row is the version header, and each following row's first text is its bullet.
        assertEquals(Arrays.asList("0.8.4", "•", "•", "•"), labels(list));
        List<String> items = new ArrayList<>();
        // subList(1, 4) takes rows 1 to 3. The second child of each row holds the entry text.
        for (View row : rows(list).subList(1, 4)) {
            items.add(((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());
        }
        // Those three texts must equal entries 1 to 3 of the changelog_38 array, in order.
        assertEquals(Arrays.asList(changelog.getResources().getStringArray(R.array.changelog_38)).subList(1, 4), items);

        changelog.findViewById(R.id.btn_ok).performClick();
        assertTrue(changelog.isFinishing());
    }

    @Test
    public void helpRowsOpenTheirLinkOrTheFeedbackEmail() {
        HomeActivity home = launch();
        dismissDialogs();

        tap((RecyclerView) home.findViewById(R.id.nav_list), "Help");
        TestDevice.await("the help screen", () -> content(home) instanceof HelpOptionsFragment);
        assertEquals(home.getString(R.string.home_nav_label_help), home.getTitle().toString());
        RecyclerView list = content(home).getView().findViewById(R.id.list);
        assertEquals(Arrays.asList("FAQ", "It isn't working", "Report a bug", "XDA forum"), labels(list));

        tap(list, "FAQ");
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // Each tap takes the next started intent in turn, so this one is the FAQ link's view
        // intent.
        assertEquals("http://www.app.example/faq", faq.getDataString());

        tap(list, "Report a bug");
        // The negative answer to the dialog that Report a bug shows still sends an email, just
        // without an attachment.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(email(home).hasExtra(Intent.EXTRA_STREAM));
    }

    /** The email intent inside the chooser that the app started last. */
    static Intent email(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real email intent travels inside the chooser as its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        return email;
    }

    /** Clicks a button of the dialog shown last. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Pumping lets a follow-up dialog or started activity appear before the caller reads it.
        TestDevice.pump();
    }

    static String latestMessage() {
        frame();
        // frame() first, so a dialog just posted is shown and its message set.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void contactRowsOpenTheirLinkOrTheFeedbackEmail() {
        HomeActivity home = launch();
        dismissDialogs();

        tap((RecyclerView) home.findViewById(R.id.nav_list), "Contact us");
        TestDevice.await("the contact screen", () -> content(home) instanceof ContactOptionsFragment);
        assertEquals(home.getString(R.string.home_nav_label_contact), home.getTitle().toString());
        RecyclerView list = content(home).getView().findViewById(R.id.list);

        tap(list, "Twitter");
        Intent twitter = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://www.twitter.com/exampleapp", twitter.getDataString());

        tap(list, "Email");
        // The Email row sends the generic subject, unlike the feedback subject in the review flow.
        assertEquals(home.getString(R.string.email_generic_subject), email(home).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void reviewYesOpensTheStorePageAndNoOffersTheFeedbackEmail() {
        HomeActivity home = launch();
        dismissDialogs();
        RecyclerView nav = home.findViewById(R.id.nav_list);

        tap(nav, "Review");
        // The review flow runs in steps. The first question leads on yes to the rating request,
        // which leads on yes to the store page.
        assertEquals(home.getString(R.string.initial_rating_title), latestMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.rating_text), latestMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fendetix.canttalk", store.getDataString());

        tap(nav, "Review");
        // No to the first question switches to the feedback prompt, whose yes sends an email with
        // the feedback subject.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(home.getString(R.string.feedback_text), latestMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.email_feedback_subject), email(home).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** "More apps" opens its link straight away, as the contact rows do; the beta asks first. */
    @Test
    public void joinTheBetaAsksThenOpensTheTestingLink() {
        HomeActivity home = launch();
        dismissDialogs();

        tap((RecyclerView) home.findViewById(R.id.nav_list), "Join the beta");
        assertEquals(home.getString(R.string.join_beta_text), latestMessage());
        // Nothing is started until the beta prompt is confirmed.
        assertNull(shadowOf(home).getNextStartedActivity());
        answer(AlertDialog.BUTTON_POSITIVE);

        Intent beta = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, beta.getAction());
        assertEquals("https://play.google.com/apps/testing/com.example.canttalk", beta.getDataString());
    }

    @Test
    public void lockedFooterOpensThePurchaseScreenAndAPurchaseHidesUnlock() {
        HomeActivity home = launch();
        dismissDialogs();

        android.view.ViewGroup drawer = home.findViewById(R.id.drawer_container);
        // The footer, the drawer container's last child, is tapped directly since it is not a row
        // of the nav list.
        drawer.getChildAt(drawer.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PurchaseDialogActivity.class.getName(), purchase.intent.getComponent().getClassName());
        assertEquals(1001, purchase.requestCode);

        // The purchase is recorded before the result arrives, so the home screen finds the full
        // version when it handles RESULT_OK.
        TestDevice.buy("full_version");
        shadowOf(home).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        TestDevice.pump();

        // Once unlocked, the drawer drops its Unlock row and the footer switches to the unlocked
        // status.
        assertFalse(labels((RecyclerView) home.findViewById(R.id.nav_list)).contains("Unlock"));
        assertEquals(home.getString(R.string.status_unlocked), footerText(home));
    }

    @Test
    public void aSecondResumeOnTheSameDayDoesNotCheckTheLicenceAgain() {
        // The framework's clock (DateUtils.isToday) starts in 1970 under Robolectric, while the licence
        // stand-in records the real time: set the device's clock to today, as on a phone.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestDevice.settle();
        // A non-zero last check time shows the first start ran the licence check.
        long checked = AppInitializer.getLastCheckTime(controller.get());
        assertTrue(checked > 0);

        // A pause and resume on the same day must leave the recorded check time exactly as it was.
        controller.pause().resume();
        TestDevice.settle();

        assertEquals(checked, AppInitializer.getLastCheckTime(controller.get()));
    }
}
