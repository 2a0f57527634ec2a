// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the states the header and footer show.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading, NoMoreData
}
