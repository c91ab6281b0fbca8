/*
 * Stand-in for com.chanven.lib.cptr.loadmore.OnLoadMoreListener: the real library is not served
 * here.
 */
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
