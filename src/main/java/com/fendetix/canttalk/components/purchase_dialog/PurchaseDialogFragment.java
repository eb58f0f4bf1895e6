/*
 * Purchase screen that shows the feature list and offer buttons and passes each user choice to
 * PurchasePresenter, which answers through the PurchaseView methods here. After the view is
 * created it wires the four buttons and asks the presenter to load products. Loading, error and
 * success callbacks then toggle the content container, set button texts, show dialogs or close the
 * host activity with RESULT_OK. Promo codes go through a separate alert whose positive button
 * calls back into submitPromo.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;

public class PurchaseDialogFragment extends BaseButterKnifeFragment<PurchaseView, PurchasePresenter, FeaturesAdapter, PurchaseFeature> implements View.OnClickListener, PurchaseView {

    /**
     * These fields are assigned by PurchaseDialogFragment_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.btn_no_thanks) View btnNoThanks;
    @BindView(R.id.btn_subscribe) TextView btnSubscribe;
    @BindView(R.id.btn_buy_it) TextView btnBuyIt;
    @BindView(R.id.btn_promo_code) TextView btnPromoCode;
    @BindView(R.id.container) View container;
    @BindView(R.id.offer_title) TextView title;

    @Override
    protected FeaturesAdapter createAdapter() {
        return new FeaturesAdapter(getContext());
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the host activity for loading and for both purchase flows.
        setClickListeners();
        ((PurchasePresenter) getPresenter()).loadProducts(getActivity());
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override protected String getLoadingText() {
        return getString(R.string.progress_purchase_dialog);
    }

    private void setClickListeners() {
        btnNoThanks.setOnClickListener(this);
        btnSubscribe.setOnClickListener(this);
        btnBuyIt.setOnClickListener(this);
        btnPromoCode.setOnClickListener(this);
    }

    @Override public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_no_thanks:
                // Declining leaves through the activity's Back handling rather than finishing it
                // with a result.
                getActivity().onBackPressed();
                break;
            case R.id.btn_subscribe:
                ((PurchasePresenter) getPresenter()).purchaseSubscription(getActivity());
                break;
            case R.id.btn_buy_it:
                ((PurchasePresenter) getPresenter()).purchaseLifetime(getActivity());
                break;
            case R.id.btn_promo_code:
                showPromoDialog();
                break;
        }
    }

    private void showPromoDialog() {
        // Inflated with no parent because the dialog takes the view through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_promo, null);
        final EditText promoField = (EditText) view.findViewById(R.id.promo_code);
        // Cancel has a null listener, which still dismisses the dialog; setCancelable(true) also
        // lets Back or an outside tap close it without submitting.
        new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.promo_code_title)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.promo_code_submit, new PromoSubmitListener(this, promoField))
                .show();
    }

    /**
     * The field's text is read when the positive button is pressed, so an empty field sends an
     * empty string to the presenter.
     */
    final void submitPromo(final EditText promoField, final DialogInterface dialogInterface, final int i) {
        ((PurchasePresenter) getPresenter()).applyPromoCode(getActivity(), promoField.getText().toString());
    }

    @Override public PurchasePresenter createPresenter() {
        return new PurchasePresenter();
    }

    /**
     * Left empty: swipe refresh stays disabled on this screen.
     */
    @Override public void onRefresh() {

    }

    @Override public void clearPromo() {

    }

    @Override public void showErrorDialog(final int message) {
        // Not cancelable: only the OK button closes this message.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    @Override public void setSubscribeButtonText(final CharSequence text) {
        btnSubscribe.setText(text);
    }

    @Override public void setBuyButtonText(final CharSequence text) {
        btnBuyIt.setText(text);
    }

    @Override public void showSuccess() {
        // The result is set before finish so a caller that started this activity for a result
        // receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override public void showPromoMessage(final String message) {
        title.setVisibility(View.VISIBLE);
        title.setText(message);
    }

    @Override public void showLoading() {
        super.showLoading();
        // The content container is hidden while loading and on error, and shown again in
        // hideLoading, each time after the base call.
        container.setVisibility(View.GONE);
    }

    @Override public void hideLoading() {
        super.hideLoading();
        container.setVisibility(View.VISIBLE);
    }

    @Override public void showError(final int stringRes) {
        super.showError(stringRes);
        container.setVisibility(View.GONE);
    }
}
