/*
 * Opens the purchase screen the way the home drawer's Unlock item does and exercises it with no
 * prices available. open() builds the home screen, selects Unlock and takes the intent it started
 * for result. It then builds the purchase activity from that intent and clears earlier dialogs.
 * alert() then reads the message of whichever dialog the screen shows next.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.home.HomeActivity;
import com.fendetix.canttalk.home.NavItem;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.BillingErrorMapper;
import com.fendetix.core.billing.BillingError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The purchase screen as the drawer's Unlock row opens it, with no store to sell from. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        // The tutorial is marked as shown so the home screen opened in open() goes straight to its
        // normal content.
        CantTalkRepository.markTutorialShown();
    }

    private static PurchaseDialogActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestDevice.settle();
        home.onItemSelected(NavItem.UNLOCK);
        // The intent is taken from what the home screen actually started, so the purchase screen
        // gets the same extras a real tap would give it.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The request code is asserted as the home screen sends it.
        assertEquals(1001, started.requestCode);
        PurchaseDialogActivity purchase = Robolectric.buildActivity(PurchaseDialogActivity.class, started.intent)
                .setup().get();
        TestDevice.await("the buttons", () -> purchase.findViewById(R.id.container).isShown());
        // Clearing the recorded dialogs here means getLatestDialog in the tests can only return
        // one the purchase screen opened.
        ShadowDialog.reset();
        return purchase;
    }

    private static String alert() {
        // Idling the main looper for 100 ms lets a posted dialog show before its message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void withoutPricesTheButtonsArePlainAndSubscribeIsRefusedWithItsMessage() {
        PurchaseDialogActivity purchase = open();
        assertEquals("Subscribe", ((TextView) purchase.findViewById(R.id.btn_subscribe)).getText().toString());
        assertEquals("Buy it", ((TextView) purchase.findViewById(R.id.btn_buy_it)).getText().toString());
        RecyclerView features = purchase.findViewById(R.id.list);
        // One row per PurchaseFeature constant is expected in the feature list.
        assertEquals(PurchaseFeature.values().length, features.getAdapter().getItemCount());

        purchase.findViewById(R.id.btn_subscribe).performClick();
        TestDevice.settle();

        // The expected text comes through BillingErrorMapper, so the test follows whatever
        // resource ITEM_UNAVAILABLE maps to.
        assertEquals(purchase.getString(BillingErrorMapper.getErrorResId(BillingError.ITEM_UNAVAILABLE)), alert());
        assertFalse(purchase.isFinishing());
        // RESULT_CANCELED is an activity's result code until setResult is called, so this shows
        // the refused purchase reported nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
    }

    @Test
    public void anUnknownPromoCodeSaysSo() {
        PurchaseDialogActivity purchase = open();

        purchase.findViewById(R.id.btn_promo_code).performClick();
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) promo.findViewById(R.id.promo_code)).setText("NOT-A-CODE");
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.settle();

        // An unrecognised code must produce its own error message and leave the screen open.
        assertEquals(purchase.getString(R.string.error_promo_code_unrecognized), alert());
        assertFalse(purchase.isFinishing());
    }
}
