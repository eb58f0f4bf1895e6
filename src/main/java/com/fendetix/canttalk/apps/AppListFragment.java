/*
 * Lets the user choose which installed apps belong to one profile. onViewCreated hands the profile
 * id from the arguments to AppListPresenter and starts loading; showApps then fills the adapter
 * with all apps and checks the saved ones. The menu offers search, select all, save and a contacts
 * screen, and saving goes through the presenter, which then calls finishWithResult or
 * stayAfterSave. hasUnsavedChanges asks the user to save or discard when the selection differs
 * from the saved one.
 */
package com.fendetix.canttalk.apps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.ui.app_settings.AppSettingActivity;
import com.fendetix.canttalk.ui.apps.ContactAppActivityCt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AppListFragment extends BaseButterKnifeFragment<AppListView, AppListPresenter, AppAdapter, Phrase>
        implements AppAdapter.AppSettingsListener, AppListView {

    /**
     * Key used both in the fragment arguments and in the extras sent to the contacts screen.
     */
    public static final String PROFILE_ID = "PROFILE_ID";
    /**
     * Result extra holding the number of checked apps when the screen returns RESULT_OK.
     */
    public static final String APP_CHECKED_COUNT = "APP_CHECKED_COUNT";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a profile id the options menu is never enabled and nothing is loaded, so the
        // list stays empty.
        if(getArguments() != null && getArguments().containsKey(PROFILE_ID)) {
            long profileId = getArguments().getLong(PROFILE_ID);
            setHasOptionsMenu(true);
            getPresenter().setProfileId(profileId);
            getPresenter().loadApps();
        } else {
            Toast.makeText(getActivity(),
                    "No profile found..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.apps, menu);

        // setup search item
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);

        // Both submitting and every text change filter the list at once; returning false leaves
        // the default SearchView handling in place.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        onSearchQueryChanged(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        onSearchQueryChanged(newText);
                        return false;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            case R.id.action_select_all:
                // Compares the selection size with the item count. With 5 apps and 3 checked the
                // sizes differ, so all 5 are selected and the title switches to unselect; a second
                // tap finds 5 of 5 and clears them.
                if(getAdapter().getSelectedItems().size() == getAdapter().getItemCount()) {
                    item.setTitle(R.string.action_select_all);
                    getAdapter().deselectAll();
                } else {
                    item.setTitle(R.string.action_unselect_all);
                    getAdapter().selectAll();
                }
                handled = true;
                break;
            case R.id.action_save_changes:
                // Nothing is saved when there are no changes; navigate false makes the presenter
                // call stayAfterSave instead of finishing.
                if(getAdapter().hasChanges()) {
                    Set<Phrase> selected = getAdapter().getSelectedItems();
                    getPresenter().saveChanges(getActivity(), selected, false);
                }
                handled = true;
                break;
            case R.id.action_contacts:
                showContactsDialog();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void showContactsDialog() {
        // The dialog can't be cancelled, so the user must answer yes or no, and only yes opens the
        // contacts screen.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.dialog_app_contact_title)
                .setMessage(R.string.dialog_app_contact_text)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes,
                        new ContactConfirmListener(this))
                .show();
    }

    final void onContactConfirmed(DialogInterface dialog, int which) {
        Intent contactsIntent = new Intent(getActivity(), ContactAppActivityCt.class);
        // This is the presenter's profile id, the one set in onViewCreated.
        contactsIntent.putExtra(PROFILE_ID, getPresenter().getProfileId());
        startActivity(contactsIntent);
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.loading_apps);
    }

    @Override
    protected AppAdapter createAdapter() {
        AppAdapter adapter = new AppAdapter(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Returns true while the dialog is shown, and false at once when there is nothing to save.
        if(getAdapter().hasChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_save_changes);
            builder.setNegativeButton(R.string.dialog_save_discard,
                    new DiscardChangesListener(this));

            // This is the adapter's live set, so the save button stores the selection as it stands
            // when the button is pressed.
            Set<Phrase> phrases = getAdapter().getSelectedItems();
            builder.setPositiveButton(R.string.dialog_save,
                    new SaveChangesListener(this, phrases));

            builder.show();

            return true;
        }

        return false;
    }

    final void onDiscardConfirmed(DialogInterface dialog, int which) {
        // Finishes without setting a result, so no count is reported.
        getActivity().finish();
    }

    final void onSaveConfirmed(Set phrases, DialogInterface dialog, int which) {
        // navigate true makes the presenter call finishWithResult once the save succeeds.
        getPresenter().saveChanges(getActivity(), phrases, true);
    }

    @Override
    public void finishWithResult() {
        setResultCount();
        getActivity().finish();
    }

    private void setResultCount() {
        Intent result = new Intent();
        // The count is the size of the selection set; for example, 4 checked apps give 4.
        result.putExtra(APP_CHECKED_COUNT, getAdapter().getSelectedItems().size());
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public void stayAfterSave() {
        // Mark the current selection as saved
        getAdapter().setItems(new ArrayList(getAdapter().getSelectedItems()));
        // Sets RESULT_OK with the new count without finishing, so the activity stays open.
        setResultCount();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter();
    }

    @Override
    public void showApps(Collection<Phrase> apps, List<Phrase> checkedApps) {
        // Apps are added first, and then setItems checks the saved ones and records them as the
        // baseline.
        getAdapter().addAll(apps);
        getAdapter().setItems(checkedApps);
    }

    private void onSearchQueryChanged(String newText) {
        // A query of only whitespace counts as empty and clears the filter; any other query is
        // filtered with its surrounding spaces removed.
        if(TextUtils.isEmpty(newText.trim())) {
            getAdapter().resetFilter();
        } else {
            getAdapter().filter(newText.trim());
        }
    }

    @Override
    public void onSettingsRequested(Phrase app) {
        // Opens the settings screen for this app in this profile, with the app identified by the
        // phrase text.
        startActivity(AppSettingActivity.createIntent(getActivity(), getPresenter().getProfileId(),
                app.getText()));
    }

}
