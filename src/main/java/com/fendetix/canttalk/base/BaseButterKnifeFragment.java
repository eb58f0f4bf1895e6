/*
 * List fragment base that binds ButterKnife-annotated fields to the created view.
 */
package com.fendetix.canttalk.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import com.fendetix.list.fragment.BaseListFragment;
import com.fendetix.list.fragment.ListDisplay;
import com.fendetix.list.fragment.ProgressAdapter;
import com.fendetix.mvp.view.Presenter;

public abstract class BaseButterKnifeFragment<V extends ListDisplay<T>, P extends Presenter<V>, A extends ProgressAdapter, T> extends BaseListFragment<V, P, A, T> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so fields are bound only once the list base has finished its own view
        // setup.
        ButterKnife.bind(this, view);
    }
}
