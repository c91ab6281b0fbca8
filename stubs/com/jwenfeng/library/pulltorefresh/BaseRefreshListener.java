/*
 * Stand-in for com.jwenfeng.library.pulltorefresh.BaseRefreshListener: the real library is not
 * served here.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** A pull down at the top was released. */
    void refresh();

    /** A pull up at the end was released while load-more is on. */
    void loadMore();
}
