package com.fendetix.canttalk.profile.fragment;

import android.view.View;

/**
 * Immutable pairing of a view with its tutorial texts: the primary and the secondary string id.
 */
public class ViewPosition {
    public final View view;
    public final int primaryTextId;
    public final int secondaryTextId;

    public ViewPosition(View view, int primaryTextId, int secondaryTextId) {
        this.view = view;
        this.primaryTextId = primaryTextId;
        this.secondaryTextId = secondaryTextId;
    }
}
