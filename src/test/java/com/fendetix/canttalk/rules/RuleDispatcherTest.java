/*
 * Checks the group-message rule at the dispatcher level. Each case builds a notification extras
 * Bundle and lets RuleDispatcher.copyRuleExtras copy what it keeps for the given package into a
 * fresh Bundle. It then asks appliesRule whether an IGNORE_GROUP_MESSAGE event still allows a
 * reply.
 */
package com.fendetix.canttalk.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fendetix.canttalk.models.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleDispatcherTest {

    /**
     * Sets only the title and text extras under their platform key strings.
     */
    private static Bundle notification(String title, String text) {
        Bundle extras = new Bundle();
        extras.putCharSequence("android.title", title);
        extras.putCharSequence("android.text", text);
        return extras;
    }

    /** As WhatsApp posts a group message: sender in the title, wearable extensions attached. */
    private static Bundle whatsAppGroup() {
        Bundle extras = notification("Family: Ann", "dinner at 8?");
        // The empty wearable-extensions bundle, together with the colon title, is what sets this
        // case apart from the direct-message case below.
        extras.putBundle("android.wearable.EXTENSIONS", new Bundle());
        return extras;
    }

    /**
     * Returns true when the reply goes ahead. Copying into a separate Bundle first means
     * appliesRule sees only what copyRuleExtras keeps for that package, not the raw extras.
     */
    private static boolean replies(String app, Bundle extras) {
        Bundle captured = new Bundle();
        RuleDispatcher.copyRuleExtras(app, extras, captured);
        return RuleDispatcher.appliesRule(captured, new Event(1, app, RuleDefs.Rule.IGNORE_GROUP_MESSAGE));
    }

    @Test
    public void theGroupRuleBlocksGroupMessagesAndLetsDirectOnesThrough() {
        assertFalse(replies("com.whatsapp", whatsAppGroup()));
        assertTrue(replies("com.whatsapp", notification("Ann", "dinner at 8?")));
        // For the second package the group case is shaped differently: a plain title, the sender
        // prefixed to the text, and no wearable bundle.
        assertFalse(replies("org.telegram.messenger", notification("Family", "Ann: dinner at 8?")));
        assertTrue(replies("org.telegram.messenger", notification("Ann", "dinner at 8?")));
        // Apps without rules always get the reply.
        assertTrue(replies("com.example.chat", notification("Family: Ann", "Ann: hi")));
    }
}
