package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.list.fragment.ListDisplay;
import com.fendetix.mvp.view.MvpView;

/**
 * The title and subtitle carry the subscribe and lifetime button labels. These may be spans with
 * strikethrough.
 */
interface PurchaseView extends ListDisplay<PurchaseFeature>, MvpView {

    void setTitle(CharSequence text);

    void showPromoMessage(String promoMessage);

    void setSubtitle(CharSequence text);

    void showSuccess();
}
