package com.fendetix.canttalk.profile.fragment;

import java.util.List;

/**
 * Mapping step that combines the captured list with the emitted list through firstList.
 */
final class ListMapFunction implements a.a.d.e_2 {

    private final List list;

    ListMapFunction(List list) {
        this.list = list;
    }

    @Override
    public Object a(Object permissions) {
        return ProfilePresenter.firstList(list, (List) permissions);
    }
}
