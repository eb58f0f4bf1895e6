/*
 * Checks the licence status that DeviceInfo reports before and after a purchase, and which
 * messaging topics stay subscribed for an unpaid user. It also checks how
 * MyFirebaseMessagingService stores or drops an offer pushed as a RemoteMessage. The topic test
 * rebuilds the final subscription set by replaying the FirebaseMessaging log in order.
 */
package com.fendetix.canttalk.service.firebase;

import static com.fendetix.canttalk.TestDevice.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.TestDevice;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.DeviceInfo;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The licence status that the stand-ins give, and a push offer. */
@RunWith(RobolectricTestRunner.class)
public class OfferAndLicenceTest {

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void theStatusIsLockedWithoutAPurchaseAndUnlockedWithOne() {
        assertEquals(app().getString(R.string.status_locked), DeviceInfo.getStatusText(app()));
        // The assertions require a level of -1 while locked and 1 once unlocked.
        assertEquals(-1, DeviceInfo.getStatusLevel(app()));
        assertFalse(TestDevice.get(DeviceInfo.observeUnlocked(app())));

        TestDevice.buy("full_version");
        assertEquals(app().getString(R.string.status_unlocked), DeviceInfo.getStatusText(app()));
        assertEquals(1, DeviceInfo.getStatusLevel(app()));
    }

    @Test
    public void anUnpaidUserWithTheTrialOverIsLeftOnTheExpiredTopicAlone() {
        // Only the side effects of observing the unlocked state matter here; the log is read
        // afterwards.
        TestDevice.get(DeviceInfo.observeUnlocked(app()));
        Set<String> topics = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // The topic is the last space-separated word of each log line. A subscribed line adds
            // it and any other line removes it, so subscribing to a topic and then unsubscribing
            // from it leaves nothing.
            String topic = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            if (item.msg.startsWith("subscribed")) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
        }
        // After the replay, exactly one topic, EXPIRED, must remain.
        assertEquals(Collections.singleton("EXPIRED"), topics);
    }

    /**
     * Every offer field arrives as a string in the message bundle; ruleKey and ruleValue add one
     * filtering rule to each message.
     */
    private static void receive(String ruleKey, String ruleValue) {
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Half price");
        message.putString("gcm.notification.body", "Only today");
        message.putString("offer_code", "2");
        message.putString("ttl", "24");
        message.putString(ruleKey, ruleValue);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void aPushOfferIsStoredUnlessItsRulesFilterItOut() {
        // A minimum version code of 999 must drop the offer so nothing is stored, while 38 must
        // let it through.
        receive("min_version_code", "999");
        assertTrue(TestDevice.get(CantTalkRepository.getPromo()).isEmpty());

        receive("min_version_code", "38");
        Promo promo = TestDevice.get(CantTalkRepository.getPromo()).getValue();
        assertEquals("Half price", promo.title);
        // The string offer_code "2" must come back as the number 2, and a ttl of "24" must leave
        // the offer unexpired just after it arrives.
        assertEquals(2, promo.offerCode);
        assertFalse(promo.isExpired());
    }
}
