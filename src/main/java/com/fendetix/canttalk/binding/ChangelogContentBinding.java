package com.fendetix.canttalk.binding;

import android.a.d_2;
import android.a.k;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.ui.changelog.adapter.ChangelogContent;

public class ChangelogContentBinding extends k {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title view sits in slot 2 and keeps its tag.
        sViewsWithIds.put(R.id.changelog_bullet, 2);
    }

    public final TextView bulletText;
    private ChangelogContent mChangelog;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    public ChangelogContentBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced straight away by invalidateAll, which sets 2.
        this.mDirtyFlags = -1;
        // 3 slots: root, bullet text and title text.
        Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.bulletText = (TextView) bindings[1];
        this.bulletText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything. Bit 1 means the changelog changed.
            this.mDirtyFlags = 2;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setChangelog(ChangelogContent changelog) {
        this.mChangelog = changelog;
        synchronized (this) {
            // Keeps earlier pending bits.
            this.mDirtyFlags |= 1;
        }
        a(1);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taken and reset in one locked step so a concurrent change is not dropped.
            this.mDirtyFlags = 0;
        }
        CharSequence ChangelogText = null;
        ChangelogContent changelog = this.mChangelog;
        // A null changelog gives null text, which is then written to the view.
        if (!((dirtyFlags & 3) == 0 || changelog == null)) {
            // Only bulletText is bound. titleText is never set here.
            ChangelogText = changelog.text;
        }
        if ((dirtyFlags & 3) != 0) {
            android.a.a.b_2.a(this.bulletText, ChangelogText);
        }
    }

    public static ChangelogContentBinding bind(View view, d_2 bindingComponent) {
        // Throws unless the root carries this exact layout tag.
        if ("layout/row_changelog_content_0".equals(view.getTag())) {
            return new ChangelogContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
