/*
 * Supplies the text that SearchableAdapter filters an item on.
 */
package com.fendetix.list.adapter;

public interface Searchable {

    String getSearchText();
}
