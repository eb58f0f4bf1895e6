package com.fendetix.canttalk.apps;

import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Joins the zipped lists into one pair: installed apps first, then the apps saved for the profile.
 */
final class CombineListsFunction implements BiFunction {
    static final BiFunction INSTANCE = new CombineListsFunction();

    private CombineListsFunction() {}

    @Override
    public Object apply(Object object, Object object2) {
        return AppListPresenter.pairLists((List)object, (List)object2);
    }
}
