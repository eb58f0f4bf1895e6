/*
 * Binds one changelog entry row: a root layout, the entry text and a bullet view. setChangelog
 * stores the ChangelogContent, sets dirty bit 1 and schedules a rebind. executeBindings later
 * reads and clears the flags under the lock and pushes the entry's text into entryText through the
 * data binding text adapter.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.ui.changelog.adapter.ChangelogContent;

public class ChangelogContentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The bullet view sits in slot 2 and keeps its tag.
        sViewsWithIds.put(R.id.changelog_bullet, 2);
    }

    public final TextView entryText;
    private ChangelogContent mChangelog;
    /**
     * Bit 1 marks a new changelog and bit 2 a full rebind; the constructor starts it at -1 so
     * every bit is set until invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView bulletText;

    public ChangelogContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 3 slots: root, entry text and bullet.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bulletText = (TextView) bindings[2];
        this.entryText = (TextView) bindings[1];
        this.entryText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view; after that, invalidateAll schedules the first
        // binding pass.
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

    public void setChangelog(ChangelogContent changelog) {
        this.mChangelog = changelog;
        // The lock makes this update atomic with the read-and-clear in executeBindings, so a
        // change that lands during a pass sets bit 1 again and is applied on the next pass.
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
        CharSequence ChangelogText = null;
        ChangelogContent changelog = this.mChangelog;
        // For example, after the constructor and one setChangelog the flags are 2 | 1 = 3, so 3 &
        // 3 != 0 and the text is read; with a null changelog, ChangelogText stays null.
        if (!((dirtyFlags & 3) == 0 || changelog == null)) {
            // Only entryText is bound. bulletText is never set here.
            ChangelogText = changelog.text;
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.entryText, ChangelogText);
        }
    }

    public static ChangelogContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, throwing RuntimeException before
        // the constructor maps anything.
        if ("layout/row_changelog_content_0".equals(view.getTag())) {
            return new ChangelogContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; callers use setChangelog.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
