/*
 * Binds one profile card: a card view with a name and an expandable area holding on and off
 * toggles. setProfile stores the Settings model, sets dirty bit 1 and schedules a rebind.
 * executeBindings later reads and clears the flags under the lock and writes the name returned by
 * getName into nameText. The expandable layout, the toggle row and both toggles are only located
 * by id and exposed as fields; nothing here binds them.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Settings;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ProfileRowBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the four views found by id, which fill slots 2 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.expandable_container, 2);
        sViewsWithIds.put(R.id.toggle_buttons, 3);
        sViewsWithIds.put(R.id.toggle_on, 4);
        sViewsWithIds.put(R.id.toggle_off, 5);
    }

    public final ExpandableLayout expandableLayout;
    public final TextView toggleOff;
    public final TextView toggleOn;
    private final CardView cardView;
    private Settings mProfile;
    private final TextView nameText;
    /**
     * Bit 1 marks a new profile and bit 2 a full rebind; the starting -1 keeps every bit set until
     * invalidateAll.
     */
    private long mDirtyFlags;
    public final LinearLayout toggleButtons;

    public ProfileRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the card and the name come from tags and have those tags cleared, while the
        // views found by id in slots 2 to 5 keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expandableLayout = (ExpandableLayout) bindings[2];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.toggleButtons = (LinearLayout) bindings[3];
        this.toggleOff = (TextView) bindings[5];
        this.toggleOn = (TextView) bindings[4];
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

    public void setProfile(Settings profile) {
        this.mProfile = profile;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports property id 1 to registered callbacks; the actual view update waits for the
        // scheduled executeBindings.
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
        String settingsName = null;
        Settings settings = this.mProfile;
        // For example, after construction and setProfile the flags are 3, so the name is read; a
        // null profile leaves settingsName null, and the text adapter then receives null.
        if (!((dirtyFlags & 3) == 0 || settings == null)) {
            settingsName = settings.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, settingsName);
        }
    }

    public static ProfileRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other view throws before
        // mapping.
        if ("layout/row_profile_0".equals(view.getTag())) {
            return new ProfileRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; the adapter calls setProfile.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
