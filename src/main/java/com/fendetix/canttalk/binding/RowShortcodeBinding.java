package com.fendetix.canttalk.binding;

import android.a.k;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.support.ShortcodeReplacer;

/**
 * Binding for a shortcode row. Bit 1 marks a new shortcode and bit 2 a full rebind; b() acts when
 * either is set.
 */
public class RowShortcodeBinding extends k {

    private static final k.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final TextView labelText;
    public final TextView resourceText;
    private ShortcodeReplacer.Shortcode shortcode;
    private long dirtyFlags = -1L;

    public RowShortcodeBinding(android.a.d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count of 3 matches the three bound views; there are no unbound id views, so
        // sViewsWithIds stays null.
        Object[] objects = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.labelText = (TextView) objects[1];
        this.labelText.setTag(null);
        this.resourceText = (TextView) objects[2];
        this.resourceText.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        a(view);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setShortcode(ShortcodeReplacer.Shortcode shortcode) {
        this.shortcode = shortcode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        a(1);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int resourceTextDescriptionRes = 0;
        java.lang.String shortcodePlaceholder = null;
        ShortcodeReplacer.Shortcode shortcode = this.shortcode;

        if ((dirtyFlags & 3) != 0) {

            if (shortcode != null) {
                // With a null shortcode these keep their defaults, so the label is cleared and
                // setText gets resource 0.
                resourceTextDescriptionRes = shortcode.descriptionRes;
                shortcodePlaceholder = shortcode.placeholder;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            android.a.a.b_2.a(this.labelText, shortcodePlaceholder);
            // setText with an int looks up a string resource, so descriptionRes must name one
            // whenever a shortcode is set.
            this.resourceText.setText(resourceTextDescriptionRes);
        }
    }
    public static RowShortcodeBinding bind(View view, android.a.d_2 bindingComponent) {
        // Rejects views not inflated from this layout so the objects array slots line up with the
        // casts in the constructor.
        if (!"layout/row_shortcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowShortcodeBinding(bindingComponent, view);
    }
}
