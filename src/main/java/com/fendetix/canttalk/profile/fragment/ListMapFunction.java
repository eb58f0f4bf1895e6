package com.fendetix.canttalk.profile.fragment;

import java.util.List;

/**
 * Mapping step that combines the captured list with the emitted list through mapToNavItems.
 */
final class ListMapFunction implements io.reactivex.functions.Function {

    private final List list;

    ListMapFunction(List list) {
        this.list = list;
    }

    @Override
    public Object apply(Object permissions) {
        return ProfilePresenter.mapToNavItems(list, (List) permissions);
    }
}
