/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener: the real library is not served
 * here.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
