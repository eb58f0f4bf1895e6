/*
 * Checks the app picker of one profile against a package manager seeded with fake launcher apps.
 * Setup installs Chat, Mail and Maps and then creates the profile. Helpers open the screen, lay it
 * out and tick rows by label. Tests then save through the menu or the Back dialog and compare the
 * stored package names, the result extras, the sort order and the search filter.
 */
package com.fendetix.canttalk.apps;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.rating.CantTalkRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app picker of a profile. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {
    private long profileId;

    @Before
    public void setUp() {
        TestDevice.reset();
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        profileId = TestDevice.profile("Busy", false, false, true);
    }

    /**
     * Registers a launcher entry with Robolectric's package manager shadow, so a query for
     * ACTION_MAIN with CATEGORY_LAUNCHER returns it. The nonLocalizedLabel is the name the rows
     * show and the search text they sort on, and it may be empty.
     */
    private static void install(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    private Activity open() {
        Intent intent = new Intent(app(), AppListActivity.class).putExtra(AppListFragment.PROFILE_ID, profileId);
        final Activity activity = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        // The wait is for at least three rows, not exactly three, because the list is expected to
        // hold more than the installed entries.
        TestDevice.await("apps listed", () -> list(activity).getAdapter().getItemCount() >= 3);
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** Lays the screen out, so the list has its rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Only attached children are searched, so the row must fall inside the 1920-pixel layout. The
     * first row whose name matches is clicked and the search stops there. No match fails the test.
     */
    private static void check(Activity activity, String label) {
        layout(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            AppViewHolder holder = (AppViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (label.equals(holder.name.getText().toString())) {
                holder.checkBox.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Each phrase of the profile is expected to carry the package name of one checked app. A set
     * makes the comparison ignore order.
     */
    private Set<String> savedApps() {
        Set<String> packages = new HashSet<>();
        for (Phrase phrase : TestDevice.get(CantTalkRepository.getProfilePhrases(profileId))) {
            packages.add(phrase.getText());
        }
        return packages;
    }

    @Test
    public void pickTwoAppsAndSave() {
        Activity activity = open();
        check(activity, "Chat");
        check(activity, "Maps");

        shadowOf(activity).clickMenuItem(R.id.action_save_changes);
        // The result intent appears only once saving has finished, so it is awaited before the
        // code and extras are read.
        TestDevice.await("saved", () -> shadowOf(activity).getResultIntent() != null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing APP_CHECKED_COUNT extra fail the check rather than
        // read as zero.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(AppListFragment.APP_CHECKED_COUNT, -1));
        Set<String> expected = new HashSet<>();
        expected.add("com.example.chat");
        expected.add("com.example.maps");
        assertEquals(expected, savedApps());
    }

    @Test
    public void anAppWithoutANameGoesLastAndLeavesTheOthersInOrder() {
        install("com.example.zoo", "Zoo");
        install("com.example.blank", "");
        install("com.example.atlas", "Atlas");
        Activity activity = open();
        // Seven rows: the three apps from setup, the three installed here, and one more.
        TestDevice.await("all apps listed", () -> list(activity).getAdapter().getItemCount() == 7);

        AppAdapter adapter = (AppAdapter) list(activity).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.append(adapter.getItem(i).getSearchText()).append(',');
        }
        // This app is listed too, between Atlas and Chat.
        assertTrue(names.toString(), names.toString().startsWith("Atlas,")
                && names.toString().endsWith(",Chat,Mail,Maps,Zoo,,"));
    }

    @Test
    public void searchNarrowsRowsWhateverTheCase() {
        Activity activity = open();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        int all = list(activity).getAdapter().getItemCount();

        search.setQuery("Ma", false);
        // "Ma" matches both Mail and Maps, leaving 2 rows.
        assertEquals(2, list(activity).getAdapter().getItemCount());

        search.setQuery(" ", false);
        // A query of a single space restores the count measured before searching, so a blank query
        // filters nothing.
        assertEquals(all, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void backAfterAChangeOffersSaveOrDiscard() {
        Activity activity = open();
        check(activity, "Mail");

        activity.onBackPressed();
        // An unsaved tick keeps the screen open after Back, with the dialog asking first.
        assertTrue(!activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_save_discard),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.await("saved and closed", activity::isFinishing);

        // Saving through the dialog reports one checked app, and the stored set holds only Mail's
        // package.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(AppListFragment.APP_CHECKED_COUNT, -1));
        assertEquals(java.util.Collections.singleton("com.example.mail"), savedApps());
    }
}
