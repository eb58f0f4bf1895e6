/*
 * View contract for the changelog screen: a list display of untyped items.
 */
package com.fendetix.canttalk.ui.changelog.fragment;

import com.fendetix.list.fragment.ListDisplay;

interface ChangelogView extends ListDisplay<Object> {

}
