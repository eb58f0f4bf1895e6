/*
 * Entry type for the help list; it adds nothing to HelpItem's icon, title and summary resources.
 */
package com.fendetix.canttalk.ui.help2;

import com.fendetix.canttalk.ui.help.HelpItem;

public class HelpOption extends HelpItem {
    public HelpOption(int icon, int titleRes, int summaryRes) {
        super(icon, titleRes, summaryRes);
    }
}
