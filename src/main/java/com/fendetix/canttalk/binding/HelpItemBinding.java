/*
 * Binds one help card: a card view holding an icon, a title and a summary. setHelpItem stores the
 * HelpItem, sets dirty bit 1 and schedules a rebind. executeBindings later reads and clears the
 * flags under the lock, loads the icon drawable through the root view's context, and sets it
 * together with the title and summary string resources. Every view is found by tag.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetix.canttalk.ui.help.HelpItem;

public class HelpItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView summaryText;
    private final CardView cardView;
    private HelpItem mHelpItem;
    /**
     * Bit 1 marks a new help item and bit 2 a full rebind; the field starts at -1, then
     * invalidateAll in the constructor sets it to 2.
     */
    private long mDirtyFlags;

    public HelpItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots, all taken from view tags: 0 card, 1 icon, 2 title, 3 summary.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setHelpItem(HelpItem helpItem) {
        this.mHelpItem = helpItem;
        synchronized (this) {
            // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so
            // an update that arrives between passes is not lost.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int iconRes = 0;
        Drawable androidDrawableIconViewDrawable = null;
        HelpItem helpItem = this.mHelpItem;
        int summaryRes = 0;
        int titleRes = 0;
        // The drawable lookup sits inside the dirty check, so the icon is fetched only in a pass
        // that needs it. For example, flags 2 from invalidateAll give 2 & 3 = 2, so a non-null
        // item's three resource ids are read and the icon is loaded.
        if ((3 & dirtyFlags) != 0) {
            if (helpItem != null) {
                summaryRes = helpItem.summaryRes;
                iconRes = helpItem.iconRes;
                titleRes = helpItem.titleRes;
            }
            androidDrawableIconViewDrawable = android.support.v4.content.ContextCompat.getDrawable(this.getRoot().getContext(), iconRes);
        }
        // Uses the same mask as the step above, so the views are only touched in a pass where
        // those values were computed.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, androidDrawableIconViewDrawable);
            this.titleText.setText(titleRes);
            this.summaryText.setText(summaryRes);
        }
    }

    public static HelpItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/row_help_item_0".equals(view.getTag())) {
            return new HelpItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; callers use setHelpItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
