// Stand-in for SmartRefreshLayout 1.x: called when the content is scrolled to its end, or pulled up
// there past the footer and let go.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
