/*
 * Drives the purchase dialog: it loads prices for one lifetime in-app product and one
 * subscription, which a promo may replace, labels the two buttons, and starts purchases through
 * BillingManager. Loading fetches the promo first; if there is one, onProductsLoaded appends
 * requests for the promo products to the same list before ProductsMapper zips every request.
 * showPrices then sorts the results by matching each SKU against the current product types.
 * Purchases run as a Single whose success updates entitlements before the result moves to the main
 * thread, and small Consumer and Function classes route each callback back into this presenter.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import io.reactivex.Single;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import com.fendetix.billing.BillingException;
import com.fendetix.billing.BillingManager;
import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Subscription;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.service.firebase.EntitlementState;
import com.fendetix.canttalk.service.firebase.Promo;
import com.fendetix.canttalk.support.BillingErrorMapper;
import com.fendetix.canttalk.support.OptionalItem;
import com.fendetix.core.billing.BillingError;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PurchasePresenter extends Presenter<PurchaseView> {

    /**
     * The products the subscribe and buy buttons refer to; they start as SUB and FULL and change
     * only when a promo is found.
     */
    private Subscription subscriptionType;
    private Subscription lifetimeType;
    /**
     * Once true, showPrices treats the SUB and FULL prices as list prices to strike through;
     * nothing in this class sets it back to false.
     */
    private boolean promoApplied;
    private String promoMessage;

    PurchasePresenter() {
        subscriptionType = Subscription.SUB;
        lifetimeType = Subscription.FULL;
        promoApplied = false;
    }

    private void setProductTypes(Subscription subscription, Subscription oneTime) {
        this.subscriptionType = subscription;
        this.lifetimeType = oneTime;
    }

    public void purchaseSubscription(final Activity activity) {
        // Uses the product type current at click time, so once a promo has loaded, the promo
        // product is the one bought.
        startPurchase(activity, "subs", subscriptionType.getProductId());
    }

    public void purchaseLifetime(final Activity activity) {
        startPurchase(activity, "inapp", lifetimeType.getProductId());
    }

    /**
     * The promo code string itself is passed as the SKU.
     */
    private void purchaseInApp(final Activity activity, String promoCode) {
        startPurchase(activity, "inapp", promoCode);
    }

    private void startPurchase(final Activity activity, String type, String sku) {
        // Progress is shown before the billing call; the completion path and the error path both
        // hide it.
        getView().showProgress(R.string.progress_start_purchase);

        // doOnSuccess sits before observeOn, so entitlements are updated on whatever thread the
        // billing Single emits on, before the view shows success on the main thread.
        BillingManager.purchase(activity, type, sku)
                .doOnSuccess(new PurchaseSuccessListener(activity))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PurchaseCompleteListener(this), new PurchaseErrorListener(this));
    }

    static final void handlePurchaseSuccess(Activity activity, com.android.billingclient.api.Purchase purchase) {
        EntitlementState.updateEntitlements(activity, purchase);
    }

    final void onPurchaseComplete(com.android.billingclient.api.Purchase purchase) {
        getView().hideProgress();
        getView().showSuccess();
    }

    final void onPurchaseError(Throwable err) {
        getView().hideProgress();
        err.printStackTrace();
        // Every error is printed, but only a BillingException shows a message, mapped from its
        // response code; any other error just hides progress.
        if (err instanceof BillingException) {
            BillingError errCode = ((BillingException) err).responseCode;
            int errMessage = BillingErrorMapper.getErrorResId(errCode);
            getView().showError(errMessage);
        }
    }


    public void loadProducts(final Context context) {
        getView().showLoading();

        // Holds the SKU-details requests, lifetime first and then subscription; promo requests are
        // later appended to this same list.
        List purchase = new ArrayList<>();
        purchase.add(BillingManager.getSkuDetails("inapp", lifetimeType.getProductId()));
        purchase.add(BillingManager.getSkuDetails("subs", subscriptionType.getProductId()));

        // doOnSuccess has to run before flatMap: the zip is built from the list only after
        // onProductsLoaded has appended any promo requests. With a promo, four requests are
        // zipped; without one, two.
        CantTalkRepository.getPromo()
                .doOnSuccess(new ProductsLoadedListener(this, purchase))
                .flatMap(new ProductsMapper(purchase))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PricesLoadedListener(this, context), new PricesErrorListener(this, context));
    }

    final void onProductsLoaded(List purchase, OptionalItem promo) {
        if (!promo.isEmpty()) {
            Promo promoItem = (Promo) promo.getValue();
            // showPrices shows this title whenever it is non-empty, even if no price matches.
            promoMessage = promoItem.title;

            int subBaseProductId = promoItem.offerCode;

            // Both product types come from the one offer code, one through the sub level and one
            // through the full level. After this, subscriptionType and lifetimeType point at the
            // promo products, not SUB and FULL.
            setProductTypes(Subscription.fromSubLevel(subBaseProductId), Subscription.fromFullLevel(subBaseProductId));

            // We have changed our product list, so update it.
            purchase.add(BillingManager.getSkuDetails("inapp", lifetimeType.getProductId()));
            purchase.add(BillingManager.getSkuDetails("subs", subscriptionType.getProductId()));

            promoApplied = true;
        }
    }

    /**
     * Zipping delivers all prices together as one array in list order, and one failed request
     * fails the whole load, which then reaches showPriceError.
     */
    static final io.reactivex.SingleSource mapProducts(List products, OptionalItem value) {
        return Single.zip(products, PurchasesMapper.INSTANCE);
    }

    static final List toPurchaseList(Object[] purchases) {
        List<com.android.billingclient.api.SkuDetails> skuDetails = new ArrayList<>();
        for (Object item : purchases) {
            skuDetails.add((com.android.billingclient.api.SkuDetails) item);
        }
        return skuDetails;
    }

    final void showPrices(Context context, List<com.android.billingclient.api.SkuDetails> params) {
        CharSequence buttonSubscribeText = context.getString(R.string.purchase_subscribe);
        CharSequence buttonLifetimeText = context.getString(R.string.purchase_buy_it);

        if (!params.isEmpty()) {
            String subscriptionPrice = null;
            String oneTimePrice = null;

            String subListPrice = null;
            String oneTimeListPrice = null;

            // Matching goes by product type, not by position. Example with a promo: the promo
            // subscription and promo lifetime SKUs fill the two prices, and the SUB and FULL SKUs,
            // which no longer equal the current types, fill the list prices.
            for (com.android.billingclient.api.SkuDetails p : params) {
                Subscription productType = Subscription.fromProductId(p.getSku());
                if (productType == subscriptionType) {
                    subscriptionPrice = p.getPrice();
                } else if (productType == lifetimeType) {
                    oneTimePrice = p.getPrice();
                } else if (promoApplied) {
                    if (productType == Subscription.SUB) {
                        subListPrice = p.getPrice();
                    } else if (productType == Subscription.FULL) {
                        oneTimeListPrice = p.getPrice();
                    }
                }
            }

            // Prices appear only if both current products were found; otherwise both buttons keep
            // their plain labels.
            if (!TextUtils.isEmpty(subscriptionPrice) && !TextUtils.isEmpty(oneTimePrice)) {
                // With a promo, a button gets a struck-through list price only if that list price
                // was found; when it is missing, that button keeps its plain label and the promo
                // price is not shown.
                if (promoApplied) {
                    if (!TextUtils.isEmpty(subListPrice)) {
                        String message = context.getString(R.string.purchase_promo_subscribe_prefix, subListPrice, subscriptionPrice);
                        SpannableStringBuilder spanTxt = new SpannableStringBuilder(message);
                        // Example: if the list price 4.99 starts at index 4 of the message,
                        // characters 4 to 8 are struck, with the end exclusive.
                        int idx = message.indexOf(subListPrice);
                        spanTxt.setSpan(new StrikethroughSpan(), idx, idx + subListPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        buttonSubscribeText = spanTxt;
                    }

                    if (!TextUtils.isEmpty(oneTimeListPrice)) {
                        String message = context.getString(R.string.purchase_promo_lifetime_prefix, oneTimeListPrice, oneTimePrice);
                        SpannableStringBuilder spanTxt = new SpannableStringBuilder(message);
                        int idx = message.indexOf(oneTimeListPrice);
                        spanTxt.setSpan(new StrikethroughSpan(), idx, idx + oneTimeListPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        buttonLifetimeText = spanTxt;
                    }

                } else {
                    buttonSubscribeText = context.getString(R.string.purchase_subscribe_prefix, subscriptionPrice);
                    buttonLifetimeText = context.getString(R.string.purchase_lifetime_prefix, oneTimePrice);
                }
            }
        }

        if (!TextUtils.isEmpty(promoMessage)) {
            getView().showPromoMessage(promoMessage);
        }

        showButtons(buttonSubscribeText, buttonLifetimeText);

    }

    /**
     * On a price failure the buttons get plain labels, the feature list still appears and the
     * loading view is hidden.
     */
    final void showPriceError(Context context, Throwable throwable) {
        throwable.printStackTrace();
        showButtons(context.getString(R.string.purchase_subscribe), context.getString(R.string.purchase_buy_it));
    }

    private void showButtons(CharSequence subText, CharSequence otText) {
        // showPrices and showPriceError both end here, so loading always finishes by listing every
        // PurchaseFeature value and hiding the loading view.
        getView().showItems(Arrays.asList(PurchaseFeature.values()));
        getView().setSubscribeButtonText(subText);
        getView().setBuyButtonText(otText);
        getView().hideLoading();
    }

    public void applyPromoCode(Activity activity, String promoCode) {
        getView().showProgress(R.string.progress_checking_promo_code);

        // The code is looked up locally with PressSource.fromKey, so the progress just shown is
        // hidden at once. An unknown key shows an error; a known one starts an in-app purchase of
        // that source's promo code.
        PressSource source = PressSource.fromKey(promoCode);
        getView().hideProgress();
        if (source == null) {
            getView().showError(R.string.error_promo_code_unrecognized);
        } else {
            purchaseInApp(activity, source.promoCode);
        }
    }
}
