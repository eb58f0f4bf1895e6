/*
 * Binds an AppInfo to a row that shows an icon, a title and a detail line. It registers the
 * AppInfo as observed slot 0, so both setVersion and a change notified by the AppInfo set bit 1
 * and lead to a rebind. executeBindings copies and clears the flags under the lock. It then reads
 * the name, package and version code from one snapshot and writes all three views together.
 */
package com.fendetix.canttalk.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.components.navfooter.AppInfo;

public class RowVersionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView detailText;
    public final ImageView versionIcon;
    private AppInfo version;
    private long dirtyFlags = -1L;

    static {
        // Only the trailing image has an id; slots 0 to 4 are filled from the views that carry
        // binding expressions.
        sViewsWithIds.put(R.id.version_icon, 5);
    }

    /**
     * The layout has several root views, so the first is passed as the binding root and the whole
     * array is scanned; the 1 given to the superclass is the number of observed fields.
     */
    public RowVersionBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 1);
        Object[] objects = mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) objects[3];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) objects[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) objects[2];
        this.titleText.setTag(null);
        this.detailText = (TextView) objects[4];
        this.detailText.setTag(null);
        this.versionIcon = (ImageView) objects[5];
        // Called with the array, so every root is tagged with this binding.
        setRootTag(roots);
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

    public void setVersion(AppInfo version) {
        // Stops observing any earlier AppInfo and observes the new one before it is stored, so
        // changes from a replaced object no longer reach this row.
        updateRegistration(0, version);
        this.version = version;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVersion((AppInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVersion(AppInfo version, int fieldId) {
        // Field id 0 is the catch-all id the data binding library sends when the whole object
        // changed; other field ids are not tracked and return false, while true tells the library
        // the flags were updated.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconViewVersionIconGetContextGetTheme = null;
        int versionVersionCode = 0;
        java.lang.String versionVersionName = null;
        java.lang.String versionPackageName = null;
        AppInfo version = this.version;

        if ((dirtyFlags & 3) != 0) {


            if (version != null) {
                // read version.versionName
                versionVersionName = version.getVersionName();
                // read version.packageName
                versionPackageName = version.getPackageName();
                // read version.versionCode
                versionVersionCode = version.getVersionCode();
            }

                // read ContextCompat.getDrawable(getRoot().getContext(), version.versionCode)

                    iconViewVersionIconGetContextGetTheme = ContextCompat.getDrawable(getRoot().getContext(), versionVersionCode);
            }
        // The drawable and both strings are applied under the same mask, so the icon and the text
        // always change together.
        if ((dirtyFlags & 3) != 0) {
                // read ContextCompat.getDrawable(getRoot().getContext(), version.versionCode)
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewVersionIconGetContextGetTheme);
            // read version.versionName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, versionVersionName);
            // read version.packageName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, versionPackageName);
        }
    }

    /**
     * No variable is set by id; callers use setVersion.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
