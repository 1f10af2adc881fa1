/*
 * Stand-in for SmartRefreshLayout 1.1.x's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), which
 * Maven Central does not serve at 1.1.x; SmartRefreshLayout calls it.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
