package com.fendetix.canttalk.profile.fragment;

import java.util.List;

/**
 * Mapping step that returns the captured list through mapToNavItems; the emitted list is ignored.
 */
final class ListMapFunction implements io.reactivex.functions.Function {

    private final List list;

    ListMapFunction(List list) {
        this.list = list;
    }

    @Override
    public Object apply(Object triggers) {
        return ProfilePresenter.mapToNavItems(list, (List) triggers);
    }
}
