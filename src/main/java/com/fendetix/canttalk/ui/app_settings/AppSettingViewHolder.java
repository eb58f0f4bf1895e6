/*
 * Binds one rule to a row layout and, when the checkbox is clicked, reports the checkbox's checked
 * state to its listener, which the adapter sets to an AppSettingCheckBridge.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.view.View;

import com.fendetix.canttalk.binding.AppSettingsRowBinding;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.canttalk.base.BaseViewHolder;

class AppSettingViewHolder extends BaseViewHolder
{
    private final AppSettingsRowBinding binding;
    private AppSettingCheckListener listener;

    public AppSettingViewHolder(AppSettingsRowBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
        binding.ruleCheck.setOnClickListener(new AppSettingClickListener(this, binding));
    }

    final void onCheckClicked(AppSettingsRowBinding binding, View view)
    {
        // With no listener set, a click still toggles the checkbox on screen but is not reported.
        if(listener != null)
        {
            listener.onCheckedChanged(binding.ruleCheck.isChecked());
        }
    }

    public void bind(RuleDefs.Rule settings)
    {
        binding.setSettings(settings);
    }

    public void setListener(AppSettingCheckListener listener)
    {
        this.listener = listener;
    }

    /**
     * Setting the state in code does not fire the click listener, so restoring a tick on bind does
     * not report a change back.
     */
    public void setChecked(boolean checked)
    {
        binding.ruleCheck.setChecked(checked);
    }

    public interface AppSettingCheckListener
    {
        void onCheckedChanged(boolean checked);
    }
}
