/*
 * Shows a package's rules as a checkable list. On view creation it asks the presenter to load
 * settings for the profile id and package name in its arguments, and showSettings fills the
 * adapter and ticks the saved rules. hasUnsavedChanges offers a save or discard dialog when the
 * ticks differ from the saved ones; the presenter later calls closeScreen or resetSelection.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.list.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AppSettingsFragment extends BaseListFragment<AppSettingsView, AppSettingsPresenter, AppSettingsAdapter,
                                                          RuleDefs.Rule> implements AppSettingsView
{
	@Override
	protected AppSettingsAdapter createAdapter()
	{
		return new AppSettingsAdapter(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

        // Without both arguments nothing is loaded.
        if(getArguments() != null
           && getArguments().containsKey("PROFILE_ID")
           && getArguments().containsKey("PACKAGE_NAME"))
        {
            long profileId = getArguments().getLong("PROFILE_ID");
            String packageName = getArguments().getString("PACKAGE_NAME");
            getPresenter().loadSettings(profileId,packageName);
        }
	}

	@Override
	public void showSettings(Collection<RuleDefs.Rule> rules, List<RuleDefs.Rule> currentSettings)
	{
		// addAll supplies the rows; setItems then marks which start ticked and records them as
		// saved, so hasChanges starts out false.
		getAdapter().addAll(rules);
		getAdapter().setItems(currentSettings);
	}

	@Override
	public void closeScreen()
	{
		getActivity().finish();
	}

	@Override
	public void onRefresh() {}

	@Override
	public void resetSelection()
	{
        // The set is copied first because setItems clears the selected set before adding, which
        // would empty it if passed directly; afterwards saved and selected match, so hasChanges is
        // false.
        getAdapter().setItems(new ArrayList<>(getAdapter().getSelectedItems()));
	}

	@Override
	public AppSettingsPresenter createPresenter()
	{
		return new AppSettingsPresenter();
	}

    @Override
    public boolean hasUnsavedChanges()
    {
        // True only when the dialog was shown; false means nothing differed and no dialog
        // appeared.
        boolean handled = false;
        if(getAdapter().hasChanges())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dialog_save_changes);
            builder.setNegativeButton(R.string.dialog_save_discard, new DiscardClickListener(this));
            // The listener gets the adapter's live set, not a copy.
            final Set<RuleDefs.Rule> selectedItems = getAdapter().getSelectedItems();
            builder.setPositiveButton(R.string.dialog_save, new SaveClickListener(this, selectedItems));
            builder.show();
            handled = true;
        }
        return handled;
    }

	final void onSaveClicked(Set selectedItems, DialogInterface d, int which)
	{
		// Passing true makes the presenter close the screen after a successful save.
		getPresenter().saveSettings(getActivity(), selectedItems, true);
	}

	final void onDiscardClicked(DialogInterface d, int which)
	{
		getActivity().finish();
	}

	@Override
	protected String getLoadingText()
	{
		return getString(R.string.progress_app_settings);
	}
}
