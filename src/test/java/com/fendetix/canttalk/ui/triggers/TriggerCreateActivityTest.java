/*
 * Drives the trigger-creation wizard under Robolectric for a new profile named Busy. Each test
 * taps rows on the pager's pages and reads the ViewPager index to track progress. Bluetooth moves
 * from the type page to page 1 (select) and then to page 2 (confirm); headphones goes straight to
 * page 2. Tapping confirm waits for the activity to finish with RESULT_OK, and saved() reads the
 * stored trigger back from the repository.
 */
package com.fendetix.canttalk.ui.triggers;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.ui.triggers.confirm.TriggerConfirmFragment;
import com.fendetix.canttalk.ui.triggers.select.TriggerSelectFragment;
import com.fendetix.canttalk.ui.triggers.type.TriggerTypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

/** The trigger wizard. */
@RunWith(RobolectricTestRunner.class)
public class TriggerCreateActivityTest {
    /**
     * Id of the profile made in setUp. It is sent to the activity as PROFILE_ID and used by
     * saved() to list that profile's triggers.
     */
    private long profileId;
    private Activity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
        profileId = TestDevice.profile("Busy", true, false, false);
        Intent intent = new Intent(app(), TriggerCreateActivity.class).putExtra("PROFILE_ID", profileId);
        activity = Robolectric.buildActivity(TriggerCreateActivity.class, intent).setup().get();
        // Without this first layout pass the lists would have no attached rows to tap.
        layout();
    }

    /**
     * Measures and lays out the whole window at a fixed 1080 by 1920 size. A RecyclerView only
     * creates child rows during layout, so getChildCount would be 0 without this.
     */
    private void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Finds the wizard fragment by its class-name tag and returns its first child fragment of the
     * given type. It fails the test if the pager has not created that page.
     */
    private <F extends Fragment> F page(Class<F> type) {
        Fragment wizard = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TriggerCreateFragment.class.getName());
        for (Fragment fragment : wizard.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private int currentPage() {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** Taps the row of the given page's list whose label reads as given. */
    private void tapRow(Class<? extends Fragment> type, String label) {
        // Lays out again because earlier taps may have changed the page or the list contents since
        // the last pass.
        layout();
        RecyclerView list = (RecyclerView) page(type).getView().findViewById(R.id.list);
        // Only rows attached as children are searched, so a label laid out below the 1920-pixel
        // height would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.nav_item_label)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private void confirm() {
        page(TriggerConfirmFragment.class).getView().findViewById(R.id.confirm_trigger_btn).performClick();
        // Waits until the activity is finishing, then checks the result code it set.
        TestDevice.await("saved and closed", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private Trigger saved(String key) {
        // Searches the profile's triggers in a line by key, which is the value returned as
        // TRIGGER_ID, for example app_headphones or a device address.
        for (Trigger trigger : TestDevice.get(CantTalkRepository.getTriggersForProfile(profileId))) {
            if (trigger.getKey().equals(key)) {
                return trigger;
            }
        }
        throw new AssertionError("no trigger " + key + " on the profile");
    }

    @Test
    public void headphonesTriggerIsSavedForTheProfile() {
        tapRow(TriggerTypeFragment.class, app().getString(R.string.trigger_label_headphones));
        // Headphones needs no device choice, so the wizard skips page 1.
        assertEquals(2, currentPage());

        confirm();

        assertEquals("app_headphones", shadowOf(activity).getResultIntent().getStringExtra("TRIGGER_ID"));
        assertEquals(Trigger.TriggerType.HEADPHONES, saved("app_headphones").getType());
    }

    @Test
    public void bluetoothTriggerIsKeyedByAddressAndLabelledByName() {
        // Makes a Robolectric device with this address and name. The bonded set below is what the
        // select page lists.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Car kit");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));

        tapRow(TriggerTypeFragment.class, app().getString(R.string.trigger_label_bluetooth));
        assertEquals(1, currentPage());
        tapRow(TriggerSelectFragment.class, "Car kit");
        assertEquals(2, currentPage());
        TextView text = (TextView) page(TriggerConfirmFragment.class).getView().findViewById(R.id.confirm_trigger_text);
        // The confirm text is the format string filled with the chosen device name.
        assertEquals(app().getString(R.string.trigger_label_confirm_bt_text, "Car kit"), text.getText().toString());

        // Back from confirm returns to page 1 without closing the wizard.
        activity.onBackPressed();
        assertEquals(1, currentPage());
        assertTrue(!activity.isFinishing());

        tapRow(TriggerSelectFragment.class, "Car kit");
        confirm();

        // The Bluetooth trigger is keyed by the device address, not by the name "Car kit".
        assertEquals("00:11:22:33:44:55", shadowOf(activity).getResultIntent().getStringExtra("TRIGGER_ID"));
        assertEquals(Trigger.TriggerType.BLUETOOTH, saved("00:11:22:33:44:55").getType());
    }

    @Test
    public void pickingAnotherTypeReplacesTheDeviceRows() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));

        tapRow(TriggerTypeFragment.class, app().getString(R.string.trigger_label_bluetooth));
        // Goes back to the type page so that Bluetooth can be picked a second time.
        activity.onBackPressed();
        tapRow(TriggerTypeFragment.class, app().getString(R.string.trigger_label_bluetooth));

        RecyclerView list = (RecyclerView) page(TriggerSelectFragment.class).getView().findViewById(R.id.list);
        // With one bonded device, choosing Bluetooth twice must still give one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
