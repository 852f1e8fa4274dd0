// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells which row type it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
