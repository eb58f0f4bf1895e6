package com.fendetix.canttalk.ui.app_settings;

import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.list.fragment.ListDisplay;

import java.util.Collection;
import java.util.List;

/**
 * Screen contract for rule settings, beyond the generic list display.
 */
interface AppSettingsView extends ListDisplay<RuleDefs.Rule>
{
    /**
     * rules fills the list; selectedRules lists the rules that start ticked.
     */
    void showSettings(Collection<RuleDefs.Rule> rules, List<RuleDefs.Rule>
					selectedRules);

    void closeScreen();

    void resetSelection();
}
