/*
 * Asks for a group join code. show inflates the layout into a transparent window and wires the
 * join button. A code that passes the length check goes to the Callback and the dialog closes;
 * otherwise a toast asks for a 6-digit code and the dialog stays open.
 */
package com.daltalix.spellgroup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltalix.spellgroup.R;

public class JoinGroupDialog extends Dialog {
    private Context context;
    private Callback callback;

    public JoinGroupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public JoinGroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context and callback, which show and the button handler need.
     */
    public JoinGroupDialog(Context context, Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = View.inflate(context, R.layout.wight_dialog_join_group, null);
        window.setContentView(dialogView);

        setViews(dialogView);
    }

    private void setViews(View dialogView) {


        final EditText etJoinCode = (EditText) dialogView.findViewById(R.id.et_join_code);
        TextView btnJoin = (TextView) dialogView.findViewById(R.id.btn_join);

        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, then must have at least 6 characters. "12345" shows the
                // toast, while " 123456 " is passed on as "123456". Longer or non-digit input is
                // also accepted.
                String code = etJoinCode.getText().toString().trim();
                if (code.length() < 6) {
                    Toast.makeText(context, "请输入6位参团码", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onSubmit(code);
                    dismiss();
                }
            }
        });


    }

    public interface Callback {
        void onSubmit(String code);
    }
}
