/*
 * View contract for the advanced settings list; it adds a way to close the screen.
 */
package com.fendetix.canttalk.advanced.fragment;

import com.fendetix.list.fragment.ListDisplay;

interface AdvancedSettingsView extends ListDisplay<Object> {

    void closeScreen();
}
