/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener: the real library is not served
 * here.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
