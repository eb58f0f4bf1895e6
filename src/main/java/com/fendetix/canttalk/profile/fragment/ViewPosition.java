package com.fendetix.canttalk.profile.fragment;

import android.view.View;

/**
 * Immutable pairing of a view with its tutorial texts: x is the primary, y the secondary string id.
 */
public class ViewPosition {
    public final View view;
    public final int x;
    public final int y;

    public ViewPosition(View view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }
}
