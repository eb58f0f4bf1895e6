/*
 * Wraps the text of one changelog heading, which ChangelogAdapter shows as view type 0.
 */
package com.fendetix.canttalk.ui.changelog.adapter;

public class ChangelogTitle {
    public final CharSequence text;
    public ChangelogTitle(CharSequence text) {
        this.text = text;
    }
}
