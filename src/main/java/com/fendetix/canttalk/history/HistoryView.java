/*
 * View contract for the history screen; adds nothing to ListDisplay.
 */
package com.fendetix.canttalk.history;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.list.fragment.ListDisplay;

interface HistoryView extends ListDisplay<Activity2> {
}
