/*
 * Shows a bottom popup around a view the caller supplies: full width, content height, focusable,
 * sliding with BottomPopupAnimation. The host activity's window is dimmed to alpha 0.4 as soon as
 * the popup is constructed, not when shown. The dismiss listener sets the alpha back to 1.
 */
package com.daltalix.spellgroup.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.daltalix.spellgroup.R;

public class SelectPicPopupWindow extends PopupWindow {

    private Button btn_take_photo, btn_pick_photo, btn_cancel;

    private View mMenuView;

    private final Activity mContext;

    public SelectPicPopupWindow(Activity context, View mMenuView) {
        super(context);
        this.mContext = context;
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.BottomPopupAnimation);

        // ARGB 0x20000000 is black at alpha 32 of 255, about 12.5%.
        ColorDrawable dw = new ColorDrawable(0x20000000);

        this.setBackgroundDrawable(dw);

        backgroundAlpha(0.4f);

        this.setOnDismissListener(new popupDismissListener());

    }

    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND on every call,
     * including the restore to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    class popupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
