/*
 * Defers inserting the rule until subscription; insertTrigger emits true when the returned row id
 * is above -1, and saveTrigger retries once on error.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Trigger;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class RuleInsertEmitter implements SingleOnSubscribe {

    private final Trigger rule;

    RuleInsertEmitter(Trigger rule) {
        this.rule = rule;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.insertTrigger(rule, handler);
    }
}
