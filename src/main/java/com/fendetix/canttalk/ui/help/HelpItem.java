package com.fendetix.canttalk.ui.help;

/**
 * One help row: icon, title and summary resource ids, read by the row binding.
 */
public class HelpItem {
    public final int iconRes;
    public final int titleRes;
    public final int summaryRes;

    public HelpItem(int iconRes, int titleRes, int summaryRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
    }
}
