/*
 * Collects emitted events into a caller-owned list via MessageBuilder.appendAll. matchesAppRules
 * reads that list only after blockingGet returns, so the list is filled by then.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.Event;

import java.util.List;

final class ListAppender implements Consumer<List<Event>> {
    private final List list;

    ListAppender(List list) {
        this.list = list;
    }

    @Override
    public void accept(List<Event> events) {
        MessageBuilder.appendAll(list, events);
    }
}
