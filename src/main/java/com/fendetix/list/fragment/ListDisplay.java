/*
 * View contract a list presenter drives: loading state, item delivery, errors and clearing;
 * BaseListFragment implements it.
 */
package com.fendetix.list.fragment;

import com.fendetix.mvp.view.MvpView;

import java.util.Collection;

public interface ListDisplay<T> extends MvpView{

    void showItems(Collection<T> items);
    void showListError(int messageId);
    void showLoading();
    void clearItems();
    void hideLoading();
}
