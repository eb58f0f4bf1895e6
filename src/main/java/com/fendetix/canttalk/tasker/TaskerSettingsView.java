/*
 * Adds no members; the list and loading calls the presenter makes come from ListDisplay.
 */
package com.fendetix.canttalk.tasker;

import com.fendetix.canttalk.models.Settings;
import com.fendetix.list.fragment.ListDisplay;

interface TaskerSettingsView extends ListDisplay<Settings>
{
}
