/*
 * Stand-in for SmartRefreshLayout 1.1.x's OnRefreshLoadMoreListener
 * (com.scwang.smartrefresh.layout.listener), which Maven Central does not serve at 1.1.x:
 * one listener for both a refresh and a load-more.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
