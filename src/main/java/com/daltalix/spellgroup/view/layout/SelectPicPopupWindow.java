/*
 * A popup window that shows the view the caller passes in at full width and content height. It is
 * focusable, uses a fade animation, and has a faint dark background.
 */
package com.daltalix.spellgroup.view.layout;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltalix.spellgroup.R;

public class SelectPicPopupWindow extends PopupWindow 
{

	private Button btn_pick_photo, btn_cancel, btn_take_photo;
	private View mMenuView;

	/**
	 * The warning is suppressed because FILL_PARENT is deprecated.
	 */
	@SuppressWarnings("deprecation")
	public SelectPicPopupWindow(Activity context, View mMenuView) 
	{
		super(context);
		setContentView(mMenuView);
		//设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		//设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		//设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationFade);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x20000000);
		//设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}
}
