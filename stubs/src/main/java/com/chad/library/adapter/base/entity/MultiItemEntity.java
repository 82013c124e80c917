/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls. */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * row layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
