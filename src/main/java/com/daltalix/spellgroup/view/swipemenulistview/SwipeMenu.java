package com.daltalix.spellgroup.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that one row of a SwipeMenuListView slides open to, put in by the list's
 * SwipeMenuCreator, left to right in the order added.
 */
public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

}
