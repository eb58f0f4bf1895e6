/*
 * Base fragment for choosing which contacts belong to a profile. It reads PROFILE_ID from its
 * arguments, asks the presenter to load contacts, and shows them with the checked ones handed to
 * the ContactsAdapter, which then tracks edits. Saves go through the presenter, which calls back
 * stayAfterSave or finishAfterSave; both report the checked count to the host activity as its
 * result. A search field filters the adapter, and leaving with unsaved edits raises a
 * save-or-discard dialog.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.fendetix.canttalk.models.Contact;
import com.fendetix.list.fragment.ProgressAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class ContactsFragment<P extends ContactsPresenter>
        extends BaseButterKnifeFragment<ContactsView, P, ProgressAdapter, Contact> implements ContactsView {

    @Override
    protected ProgressAdapter createAdapter() {
        return createContactsAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search, save and select-all
        // actions never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.contact_list, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        // Both submit and every keystroke refilter the list; returning false keeps the
        // SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQueryChanged(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryChanged(newText);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.action_save_changes:
                // Saves only when the live selection differs from the loaded one; the menu passes
                // false here, while the dialog's save button passes true.
                if (((ContactsAdapter) getAdapter()).hasChanges()) {
                    Set<Contact> selection = ((ContactsAdapter) getAdapter()).getSelectedItems();
                    getPresenter().saveContacts(getActivity(), selection, false);
                }
                handled = true;
                break;

            case R.id.action_select_all:
                // When every row is selected, the action deselects all and its title returns to
                // select all; otherwise it selects all and offers unselect.
                if (((ContactsAdapter) getAdapter()).getSelectedItems().size() == ((ContactsAdapter) getAdapter()).getItemCount()) {
                    item.setTitle(R.string.action_select_all);
                    ((ContactsAdapter) getAdapter()).deselectAll();
                } else {
                    item.setTitle(R.string.action_unselect_all);
                    ((ContactsAdapter) getAdapter()).selectAll();
                }
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a PROFILE_ID argument nothing loads and only a toast is shown.
        if (getArguments() != null && getArguments().containsKey("PROFILE_ID")) {
            long profileId = getArguments().getLong("PROFILE_ID");
            getPresenter().setProfileId(profileId);
            getPresenter().loadContacts(this);
        } else {
            Toast.makeText(getActivity(), "No profile found..", Toast.LENGTH_SHORT).show();
        }
    }

    // Reports the number of checked contacts back to the calling activity.
    private void setCheckedCountResult() {
        Intent resultIntent = new Intent();

        // Example: with three contacts checked, the result carries CONTACT_CHECKED_COUNT 3 with
        // RESULT_OK.
        resultIntent.putExtra("CONTACT_CHECKED_COUNT", ((ContactsAdapter) getAdapter()).getSelectedItems().size());

        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * The selection is copied into a list before setItems clears the live set, so it survives and
     * also becomes the new baseline, making hasChanges false until the next edit.
     */
    @Override
    public void stayAfterSave() {
        ((ContactsAdapter) getAdapter()).setItems(new ArrayList<>(((ContactsAdapter) getAdapter()).getSelectedItems()));
        setCheckedCountResult();
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.loading_contacts);
    }

    protected ContactsAdapter createContactsAdapter() {
        return new ContactsAdapter(getActivity());
    }

    /**
     * Does nothing; contacts load only when the view is created or after the permission is
     * granted.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 1, a grant of the first permission reloads the contacts; a denial, or
        // an empty result from a cancelled request, shows a message and closes the activity.
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPresenter().loadContacts(this);
            } else {
                Toast.makeText(getActivity(), R.string.permission_contact_request_msg, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showContacts(Collection<Contact> items, List<Contact> checked) {
        // All contacts go into the list, then setItems makes the checked ones both the live
        // selection and the baseline.
        super.showItems(items);
        ((ContactsAdapter) getAdapter()).setItems(checked);
    }

    @Override
    public boolean hasUnsavedChanges() {
        boolean hasChanges;
        // Returns true once the dialog is shown and false when nothing changed; the dialog's
        // buttons then either finish the activity or save.
        if (((ContactsAdapter) getAdapter()).hasChanges()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_save_changes);
            builder.setNegativeButton(R.string.dialog_save_discard, new DiscardClickListener(this));

            // The save button holds the adapter's live selection set, not a copy.
            Set<Contact> selection = ((ContactsAdapter) getAdapter()).getSelectedItems();
            builder.setPositiveButton(R.string.dialog_save, new SaveClickListener(this, selection));

            builder.show();
            hasChanges = true;

        } else {
            hasChanges = false;
        }

        return hasChanges;
    }

    final void onDiscardClicked(DialogInterface dialog, int i) {
        getActivity().finish();
    }

    final void onSaveClicked(Set selection, DialogInterface dialog, int i) {
        getPresenter().saveContacts(getActivity(), selection, true);
    }

    @Override
    public void finishAfterSave() {
        setCheckedCountResult();
        getActivity().finish();
    }

    private void onQueryChanged(String query) {
        // Whitespace-only queries reset the filter; any other query is trimmed before filtering.
        if (TextUtils.isEmpty(query.trim()))
            ((ContactsAdapter) getAdapter()).resetFilter();
        else
            ((ContactsAdapter) getAdapter()).filter(query.trim());
    }
}
