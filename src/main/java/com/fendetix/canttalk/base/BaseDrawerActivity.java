/*
 * Activity base that obtains an analytics instance and keeps the navigation drawer locked closed.
 */
package com.fendetix.canttalk.base;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fendetix.canttalk.R;
import com.fendetix.list.activity.BaseActivity;
import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public abstract class BaseDrawerActivity<V extends MvpView, P extends Presenter<V>> extends BaseActivity<V, P> {

    private FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every subclass layout needs a view with id drawer_layout; otherwise findViewById returns
        // null and this call throws a NullPointerException.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

}
