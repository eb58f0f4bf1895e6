/*
 * Binds one rule row: a root layout, a title, a description and a checkbox. The constructor maps
 * the inflated views into slots, clears their layout tags and marks everything dirty. setSettings
 * stores a Rule and sets dirty bit 1. executeBindings runs later, after requestRebind; it reads
 * and clears the flags under the lock and copies the rule's title and description string resources
 * into the two text views. The checkbox is only located by id and exposed; nothing here binds it.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rules.RuleDefs.Rule;

public class AppSettingsRowBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id rather than by tag; here only the
     * checkbox, in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_rule_check, 3);
    }

    public final TextView descriptionText;

    public final CheckBox ruleCheck;
    private final LinearLayout settingsLayout;
    private Rule mSettings;
    /**
     * Bit 1 means the rule changed and bit 2 means rebind everything; the starting -1 sets every
     * bit until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final TextView titleText;

    public AppSettingsRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills four slots; views found by tag have their tag cleared below, while the checkbox
        // found by id keeps its tag.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.ruleCheck = (CheckBox) bindings[3];
        this.settingsLayout = (LinearLayout) bindings[0];
        this.settingsLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. For example, the constructor leaves the
            // flags at 2, a later setSettings makes them 3, and executeBindings then sees 3 & 3 !=
            // 0 and rebinds.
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

    public void setSettings(Rule Settings) {
        this.mSettings = Settings;
        synchronized (this) {
            // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so
            // a change that arrives during a pass is not lost.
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
        int androidStringTitleText = 0;
        Rule settings = this.mSettings;
        int androidStringDescriptionTextRead = 0;
        // Mask 3 covers both the rule bit and the invalidate bit, so a setSettings call (flags 1)
        // and invalidateAll (flags 2) both lead to the rule's resources being read.
        if ((dirtyFlags & 3) != 0 && settings != null) {
            androidStringDescriptionTextRead = settings.descriptionRes;
            androidStringTitleText = settings.titleRes;
        }
        if ((dirtyFlags & 3) != 0) {
            this.descriptionText.setText(androidStringDescriptionTextRead);
            this.titleText.setText(androidStringTitleText);
        }
    }

    public static AppSettingsRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag names the inflated layout; a view from any other layout is rejected with
        // RuntimeException before anything is mapped.
        if ("layout/row_app_settings_0".equals(view.getTag())) {
            return new AppSettingsRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; the adapter calls setSettings.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
