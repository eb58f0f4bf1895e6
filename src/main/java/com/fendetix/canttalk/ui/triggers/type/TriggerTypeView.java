/*
 * List display of trigger types for the type screen; it adds nothing of its own.
 */
package com.fendetix.canttalk.ui.triggers.type;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.list.fragment.ListDisplay;

public interface TriggerTypeView extends ListDisplay<Trigger.TriggerType> {
}
