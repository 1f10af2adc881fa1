/*
 * Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout interface (com.scwang.smartrefresh.layout.api).
 * The 1.1.x library is not served by Maven Central (only the incompatible 2.x kernel under
 * com.scwang.smart.refresh.layout is), so the members the app calls are declared here and
 * implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Declares only part of the library's RefreshLayout, which also sets heights, drag rates, headers,
 * footers and setNoMoreData.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Opens the header and calls onRefresh, as a user's pull past the header would. */
    boolean autoRefresh();

    /** Opens the footer and calls onLoadMore, as a user's pull up past the footer would. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
