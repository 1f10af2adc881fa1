/*
 * Single-method click callback for header items that passes only the position.
 */
package com.example.why.leadingperson.utils;

/**
 * 列表头部（分类、筛选）条目点击回调
 */
public interface OnRecyclerViewHeaderItemClick {
    void onItemClick(int position);
}
