package com.daltalix.spellgroup.widget;

import android.content.Context;

import com.daltalix.spellgroup.view.dialog.SureOrCancelsDialog;

/**
 * Confirm prompt (message, cancel and confirm) of view.dialog.SureOrCancelsDialog: cancel only
 * closes, confirm closes and then calls back. SureButtonClick is inherited from it.
 */
public class SureOrCancelDialog extends SureOrCancelsDialog {

    public SureOrCancelDialog(Context context, String message, SureButtonClick sureButtonClick) {
        super(context, message, sureButtonClick);
    }

    /**
     * The settings screen's form of the callback; confirm runs onSureclick.
     */
    public interface IOnSureClickListener extends SureButtonClick {
        void onSureclick();

        @Override
        default void onSureButtonClick() {
            onSureclick();
        }
    }
}
