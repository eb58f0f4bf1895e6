/*
 * Wraps the text of one changelog body line, which ChangelogAdapter shows as view type 1.
 */
package com.fendetix.canttalk.ui.changelog.adapter;

public class ChangelogContent {
    public final CharSequence text;
    public ChangelogContent(CharSequence text) {
        this.text = text;
    }
}
