/*
 * Binds one home navigation entry: a root layout with an icon and a label. setHomeNavItem stores
 * the NavItem, sets dirty bit 1 and schedules a rebind. executeBindings later reads and clears the
 * flags under the lock, resolves the icon resource into a drawable through the root view's
 * context, and sets it together with the label string resource. All three views are found by tag.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendetix.canttalk.home.NavItem;

public class HomeNavItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private final LinearLayout rootLayout;
    public final ImageView iconView;
    public final AppCompatTextView labelText;
    private static final SparseIntArray sViewsWithIds = null;
    private NavItem mHomeNavItem;
    /**
     * Bit 1 marks a new item and bit 2 a full rebind; the initial -1 keeps hasPendingBindings true
     * until the constructor runs invalidateAll.
     */
    private long mDirtyFlags;

    public HomeNavItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots from view tags: 0 root, 1 icon, 2 label; each tag is cleared once it has
        // been read.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelText = (AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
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

    public void setHomeNavItem(NavItem homeNavItem) {
        this.mHomeNavItem = homeNavItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 1 is reported to any registered property-change callbacks before the rebind
        // is scheduled.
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
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets bit 1 again and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int iconRes = 0;
        Drawable androidDrawableIconViewDrawable = null;
        NavItem homeNavItem = this.mHomeNavItem;
        int labelRes = 0;
        // For example, a NavItem set after construction makes the flags 3, and 3 & 3 = 3, so both
        // resource ids are read and the icon is resolved before any view is updated.
        if ((3 & dirtyFlags) != 0) {
            if (homeNavItem != null) {
                iconRes = homeNavItem.iconRes;
                labelRes = homeNavItem.labelRes;
            }
            androidDrawableIconViewDrawable = android.support.v4.content.ContextCompat.getDrawable(this.getRoot().getContext(), iconRes);
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, androidDrawableIconViewDrawable);
            this.labelText.setText(labelRes);
        }
    }

    public static HomeNavItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/row_home_nav_item_0".equals(view.getTag())) {
            return new HomeNavItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; callers use setHomeNavItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
