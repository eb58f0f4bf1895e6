package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

import com.fendetix.canttalk.models.Trigger;

/**
 * Defers the rule insert until subscription and reports the insert flag.
 */
final class RuleInsertEmitter implements i {

    private final Trigger rule;

    RuleInsertEmitter(Trigger rule) {
        this.rule = rule;
    }

    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.insertTrigger(rule, handler);
    }
}
