/*
 * Requires each implementing presenter to provide unsubscribe, which takes no arguments.
 */
package com.daltalix.spellgroup.base;

public interface BasePresenter {
	void unsubscribe();
}
