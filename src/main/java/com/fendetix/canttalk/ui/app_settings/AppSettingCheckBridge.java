/*
 * Forwards a row's checkbox change to the adapter together with that row's holder, so the adapter
 * can find the rule the row currently shows.
 */
package com.fendetix.canttalk.ui.app_settings;

final class AppSettingCheckBridge implements AppSettingViewHolder.AppSettingCheckListener
{
	private final AppSettingsAdapter adapter;

	private final AppSettingViewHolder holder;

	AppSettingCheckBridge(AppSettingsAdapter adapter, AppSettingViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(boolean checked)
	{
		adapter.setItemChecked(holder, checked);
	}
}
