package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity (not served by Maven
 * Central): an item that names its own row type.
 */
public interface MultiItemEntity {

    /**
     * Returns the row type, which picks the layout registered with addItemType.
     */
    int getItemType();
}
