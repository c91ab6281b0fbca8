/*
 * Stand-in for com.chanven.lib.cptr.PtrDefaultHandler: the real library is not served here.
 * PtrFrameLayout itself checks that its content is at the top before a pull counts.
 */
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler {

    /**
     * Called when a pull is released far enough, or by autoRefresh.
     */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
