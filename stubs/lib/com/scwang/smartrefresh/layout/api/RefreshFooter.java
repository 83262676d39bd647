// Stand-in for SmartRefreshLayout 1.x: a view shown below the content while it is pulled up and
// while the next page loads.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
