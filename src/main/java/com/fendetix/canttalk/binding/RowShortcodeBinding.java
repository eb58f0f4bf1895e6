/*
 * Shows one ShortcodeReplacer.Shortcode as two text lines: its placeholder as the label and its
 * description resource below it. setShortcode stores the item, marks bit 1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and writes both views from that
 * single snapshot.
 */
package com.fendetix.canttalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.support.ShortcodeReplacer;

/**
 * Binding for a shortcode row. Bit 1 marks a new shortcode and bit 2 a full rebind;
 * executeBindings() acts when either is set.
 */
public class RowShortcodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all three slots from the views that carry binding
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final TextView labelText;
    public final TextView resourceText;
    private ShortcodeReplacer.Shortcode shortcode;
    private long dirtyFlags = -1L;

    public RowShortcodeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] objects = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.labelText = (TextView) objects[1];
        this.labelText.setTag(null);
        this.resourceText = (TextView) objects[2];
        this.resourceText.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets only the full-rebind bit, which the 3 mask in executeBindings accepts in the same
        // way as a new shortcode.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setShortcode(ShortcodeReplacer.Shortcode shortcode) {
        // The field is written before the flag, so the rebind that this setter schedules reads the
        // new item.
        this.shortcode = shortcode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int resourceTextDescriptionRes = 0;
        java.lang.String shortcodePlaceholder = null;
        ShortcodeReplacer.Shortcode shortcode = this.shortcode;

        // A null shortcode leaves the placeholder null and the resource id 0.
        if ((dirtyFlags & 3) != 0) {

            if (shortcode != null) {
                resourceTextDescriptionRes = shortcode.descriptionRes;
                shortcodePlaceholder = shortcode.placeholder;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The label goes through the binding adapter, which accepts null. setText(int) on the
            // second view resolves a string resource, so descriptionRes must name a valid string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, shortcodePlaceholder);
            this.resourceText.setText(resourceTextDescriptionRes);
        }
    }
    public static RowShortcodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the row_shortcode layout is accepted; any other tag throws.
        if (!"layout/row_shortcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowShortcodeBinding(bindingComponent, view);
    }

    /**
     * No variable is set by id; the adapter calls setShortcode.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
