/*
 * Binds one row of a feature comparison table: a feature name and three icons showing whether the
 * feature is in each tier. setFeature stores the PurchaseFeature, sets dirty bit 1 and schedules a
 * rebind. executeBindings later reads and clears the flags under the lock, turns each of the
 * feature's three booleans into a has-feature or no-feature drawable, and sets the name resource
 * and all three drawables in one step. Every view is found by tag.
 */
package com.fendetix.canttalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.components.purchase_dialog.PurchaseFeature;

public class PurchaseFeaturesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private PurchaseFeature mFeature;
    /**
     * Bit 1 marks a new feature and bit 2 a full rebind; the field starts at -1 until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView featureName;
    private final ImageView iconOne, iconTwo, iconThree;

    public PurchaseFeaturesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Five slots from tags: 0 root, 1 name, 2 to 4 the three icons; each tag is cleared after
        // it is read.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        featureName = (TextView) bindings[1];
        featureName.setTag(null);
        iconOne = (ImageView) bindings[2];
        iconOne.setTag(null);
        iconTwo = (ImageView) bindings[3];
        iconTwo.setTag(null);
        iconThree = (ImageView) bindings[4];
        iconThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setFeature(PurchaseFeature feature) {
        mFeature = feature;
        synchronized (this) {
            // Set under the lock so this update cannot interleave with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 1;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int nameDrawable = 0;
        Drawable oneDrawable = null;
        Drawable threeDrawable = null;
        boolean basicFeature = false;
        boolean premiumFeature = false;
        boolean trialFeature = false;
        Drawable twoDrawable = null;
        PurchaseFeature feature = mFeature;
        if ((3 & dirtyFlags) != 0) {
            // With a null feature, all three tier flags stay false, so all three icons get the
            // no-feature drawable.
            if (feature != null) {
                nameDrawable = feature.titleRes;
                basicFeature = feature.inBasic;
                premiumFeature = feature.inPremium;
                trialFeature = feature.inTrial;
            }
            if ((3 & dirtyFlags) != 0) {
                if (basicFeature) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (premiumFeature) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (trialFeature) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // getDrawableFromResource resolves the drawable through the given icon view. The icons
            // do not follow field order: iconOne shows inBasic, iconTwo shows inTrial and
            // iconThree shows inPremium.
            oneDrawable = basicFeature ? getDrawableFromResource(iconOne, R.drawable.ic_has_feature) : getDrawableFromResource(iconOne, R.drawable.ic_no_feature);
            threeDrawable = premiumFeature ? getDrawableFromResource(iconThree, R.drawable.ic_has_feature) : getDrawableFromResource(iconThree, R.drawable.ic_no_feature);
            // For example, inBasic true, inPremium false and inTrial true give iconOne and iconTwo
            // the has-feature drawable and iconThree the no-feature one.
            twoDrawable = trialFeature ? getDrawableFromResource(iconTwo, R.drawable.ic_has_feature) : getDrawableFromResource(iconTwo, R.drawable.ic_no_feature);
        }
        // The views are only written in a pass whose mask matched above, so a pass with no dirty
        // bits leaves them as they were.
        if ((dirtyFlags & 3) != 0) {
            featureName.setText(nameDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconOne, oneDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconTwo, twoDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconThree, threeDrawable);
        }
    }

    public static PurchaseFeaturesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this row layout; any other view throws RuntimeException.
        if ("layout/row_dialog_purchase_features_0".equals(view.getTag())) {
            return new PurchaseFeaturesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variable is set by id; callers use setFeature.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
