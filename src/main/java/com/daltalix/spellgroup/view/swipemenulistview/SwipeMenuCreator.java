/*
 * Callback contract: implementers receive a SwipeMenu through create and fill it.
 */
package com.daltalix.spellgroup.view.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}
