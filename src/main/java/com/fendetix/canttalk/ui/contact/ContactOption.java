/*
 * Entry type for the contact list; it adds nothing to HelpItem's icon, title and summary
 * resources.
 */
package com.fendetix.canttalk.ui.contact;

import com.fendetix.canttalk.ui.help.HelpItem;

public class ContactOption extends HelpItem {
    public ContactOption(int icon, int titleRes, int summaryRes) {
        super(icon, titleRes, summaryRes);
    }
}
