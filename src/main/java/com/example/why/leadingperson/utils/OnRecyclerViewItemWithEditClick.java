/*
 * Item click callback that also passes the clicked view, for example an edit control.
 */
package com.example.why.leadingperson.utils;

import android.view.View;

/**
 * 带编辑控件的列表条目点击回调，同时交回被点的 view
 */
public interface OnRecyclerViewItemWithEditClick {
    void onItemClick(int position, View view);
}
