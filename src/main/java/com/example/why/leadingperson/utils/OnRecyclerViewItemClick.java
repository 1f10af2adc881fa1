package com.example.why.leadingperson.utils;

import com.example.why.leadingperson.bean.TeacherInfo;

/**
 * 列表条目点击回调。各个 adapter 只回调其中用到的方法，所以每个方法都有空的默认实现，
 * 调用方只覆写自己关心的那一个。
 */
public interface OnRecyclerViewItemClick {

    /**
     * @param position    条目位置（个别列表传的是条目的 id）
     * @param isLongClick 各列表自定的附加标志（长按、选中、勾选等）
     */
    default void onItemClick(int position, boolean isLongClick) {
    }

    //接单列表：体适能
    default void onItemClick_TSN(int position, boolean isLongClick) {
    }

    //接单列表：运动处方
    default void onItemClick_YDCF(int position, boolean isLongClick) {
    }

    //接单列表：中医药处方
    default void onItemClick_ZYYCF(int position, boolean isLongClick) {
    }

    //接单列表：健康咨询
    default void onItemClick_JKZX(int position, boolean isLongClick) {
    }

    //接单列表：在线咨询
    default void onItemClick_ZXZX(int position, boolean isLongClick) {
    }

    //直播记录列表：交回被点的那条记录
    default void onItemClickLog(TeacherInfo.LogBean bean) {
    }
}
