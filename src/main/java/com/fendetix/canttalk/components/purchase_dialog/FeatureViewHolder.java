/*
 * Row holder for the purchase feature list: it keeps the row's data binding and hands each
 * PurchaseFeature to it, so the layout shows that feature.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.PurchaseFeaturesBinding;

class FeatureViewHolder extends BaseViewHolder {

    private final PurchaseFeaturesBinding binding;

    public FeatureViewHolder(final PurchaseFeaturesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final PurchaseFeature feature) {
        binding.setFeature(feature);
    }

}
