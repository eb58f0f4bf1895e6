package com.fendetix.canttalk.support;

import a.a.d.d_2;

import com.fendetix.canttalk.models.Event;

import java.util.List;

/**
 * Subscriber that adds emitted events to a list that MessageBuilder reads after subscribing.
 */
final class ListAppender implements d_2<List<Event>> {
    private final List list;

    ListAppender(List list) {
        this.list = list;
    }

    @Override
    public void a(List<Event> events) {
        MessageBuilder.appendAll(list, events);
    }
}
