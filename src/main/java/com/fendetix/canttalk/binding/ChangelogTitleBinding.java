/*
 * Binds a changelog section title: a root layout holding one text view. setChangelogTitle stores
 * the ChangelogTitle, sets dirty bit 1 and schedules a rebind. executeBindings then reads and
 * clears the flags under the lock and sets the title's text on titleText. Both views are found by
 * tag, so no id table is needed.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.ui.changelog.adapter.ChangelogTitle;

public class ChangelogTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private ChangelogTitle mChangelog;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    public ChangelogTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the root layout in slot 0 and the title text in slot 1; their mapping tags
        // are cleared right after.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Defers the work: requestRebind schedules executeBindings rather than running it, so
        // several setter calls in a row are handled by one pass.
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

    public void setChangelogTitle(ChangelogTitle changelogTitle) {
        this.mChangelog = changelogTitle;
        synchronized (this) {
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
        CharSequence string = null;
        ChangelogTitle changelogTitle = this.mChangelog;
        // Reads the text only when bit 1 or 2 is set and a title exists. For example, flags 1 give
        // 1 & 3 = 1, so the text is read, while a null title leaves string null.
        if (!((dirtyFlags & 3) == 0 || changelogTitle == null)) {
            string = changelogTitle.text;
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, string);
        }
    }

    public static ChangelogTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/row_changelog_title_0".equals(view.getTag())) {
            return new ChangelogTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; callers use setChangelogTitle.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
