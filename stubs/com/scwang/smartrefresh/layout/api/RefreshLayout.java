// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the header and footer background, then their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
