/*
 * Lists the rules of a package and tracks which are ticked. setItems fills both the ticked set and
 * a saved snapshot with the same rules, each checkbox click adds or removes its row's rule, and
 * hasChanges compares the two sets. Rows read their checked state from the ticked set on every
 * bind, so ticks survive view recycling.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.AppSettingsRowBinding;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.list.fragment.ProgressAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AppSettingsAdapter extends ProgressAdapter<RuleDefs.Rule, AppSettingViewHolder>
{
	// Rules currently ticked in the list
	private final Set<RuleDefs.Rule> selectedItems = new HashSet<>();
	// Rules as last loaded or saved, used to detect changes
	private final Set<RuleDefs.Rule> savedItems = new HashSet<>();

	public AppSettingsAdapter(Context context)
	{
		super(context);
	}

	@Override
	protected AppSettingViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		return inflateHolder(parent);
	}

	private AppSettingViewHolder inflateHolder(ViewGroup parent)
	{
		AppSettingsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .row_app_settings, parent, false);
		AppSettingViewHolder holder = new AppSettingViewHolder(binding);
		holder.setListener(new AppSettingCheckBridge(this, holder));
		return holder;
	}

	final void setItemChecked(AppSettingViewHolder holder, boolean checked)
	{
		// The rule is found by the holder's current adapter position, not by the position it was
		// bound at.
		RuleDefs.Rule settings = getItem(holder.getAdapterPosition());
		if (checked)
			selectedItems.add(settings);
		else
			selectedItems.remove(settings);
	}

	@Override
	protected void bindItem(AppSettingViewHolder holder, int position, int viewType)
	{
		RuleDefs.Rule settings = getItem(position);
		holder.bind(settings);
		boolean checked = selectedItems.contains(settings);
		holder.setChecked(checked);
	}

	public boolean hasChanges()
	{
		// Order does not matter: saved {A, B} and selected {B, A} count as unchanged, while
		// ticking C makes this true.
		return !savedItems.equals(selectedItems);
	}

	public Set<RuleDefs.Rule> getSelectedItems()
	{
		// Returns the live set, not a copy, so holders of it see later ticks.
		return selectedItems;
	}

	public void setItems(List<RuleDefs.Rule> rules)
	{
		selectedItems.clear();
		selectedItems.addAll(rules);
		savedItems.clear();
		savedItems.addAll(rules);
	}
}
