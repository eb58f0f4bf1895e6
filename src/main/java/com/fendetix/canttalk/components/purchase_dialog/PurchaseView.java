package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.list.fragment.ListDisplay;
import com.fendetix.mvp.view.MvpView;

/**
 * The subscribe and lifetime button labels may be spans with strikethrough.
 */
interface PurchaseView extends ListDisplay<PurchaseFeature>, MvpView {

    void setSubscribeButtonText(CharSequence text);

    void showPromoMessage(String promoMessage);

    void setBuyButtonText(CharSequence text);

    void showSuccess();

    void clearPromo();

    void showErrorDialog(int message);
}
