// Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners see it, to end a refresh
// or a load and to say that no more pages follow.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
