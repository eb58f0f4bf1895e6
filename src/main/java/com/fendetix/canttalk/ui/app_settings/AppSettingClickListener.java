/*
 * Click listener on a row's checkbox that hands the click to the owning holder along with the row
 * binding, where the checkbox's new state is read.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.view.View;

import com.fendetix.canttalk.binding.AppSettingsRowBinding;

final class AppSettingClickListener implements View.OnClickListener
{
	private final AppSettingViewHolder holder;
	private final AppSettingsRowBinding binding;

	AppSettingClickListener(AppSettingViewHolder holder,
	                        AppSettingsRowBinding binding)
	{
		this.holder = holder;
		this.binding = binding;
	}

	@Override
	public void onClick(View view)
	{
		holder.onCheckClicked(binding, view);
	}
}
