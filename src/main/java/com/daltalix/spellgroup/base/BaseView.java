/*
 * Requires implementing views to provide showLoadingDialog and hideLoading, both taking no
 * arguments.
 */
package com.daltalix.spellgroup.base;

public interface BaseView {
	void showLoadingDialog();
	void hideLoading();
}
