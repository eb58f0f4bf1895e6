/*
 * List fragment for one profile's advanced settings. It reads the profile id from its arguments
 * and asks the presenter to load the rows. When the adapter reports changes, it asks whether to
 * save or discard. Save hands the items to the presenter, which closes the screen after the save
 * finishes; discard finishes the activity at once.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.list.fragment.ProgressAdapter;

import java.util.List;

public class AdvancedSettingsFragment extends BaseButterKnifeFragment<AdvancedSettingsView, AdvancedSettingsPresenter, ProgressAdapter, Object> implements AdvancedSettingsView {

    @Override
    protected ProgressAdapter createAdapter() {
        return createSettingsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("PROFILE_ID")) {
            long profileId = getArguments().getLong("PROFILE_ID");
            // The id must be set before loadProfile, which reads it when querying the repository.
            getPresenter().setProfileId(profileId);
            getPresenter().loadProfile(getResources());
        } else {
            showListError(R.string.error_unknown);
        }
    }

    public AdvancedSettingsPresenter createPresenter() {
        return new AdvancedSettingsPresenter();
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.progress_advanced_settings);
    }

    protected AdvancedSettingsAdapter createSettingsAdapter() {
        return new AdvancedSettingsAdapter(getActivity());
    }

    @Override
    public void onRefresh() {
        // Nothing to do
    }

    @Override
    public boolean hasUnsavedChanges() {
        if (((AdvancedSettingsAdapter) getAdapter()).hasChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_save_changes);
            builder.setNegativeButton(R.string.dialog_save_discard, new DiscardListener(this));
            // Passes the adapter's whole item list, not only the rows that changed; applySettings
            // skips entries that are not settings and writes each setting it finds.
            final List<Object> changedItems = ((AdvancedSettingsAdapter) getAdapter()).getItems();
            builder.setPositiveButton(R.string.dialog_save, new SaveListener(this, changedItems));
            builder.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finishes the activity without calling the presenter, so nothing is written to the
     * repository.
     */
    final void onDiscardChangesClicked(DialogInterface dialog, int which) {
        getActivity().finish();
    }

    final void onSaveChangesClicked(List changedItems, DialogInterface dialog, int which) {
        getPresenter().saveSettings(changedItems);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }
}
