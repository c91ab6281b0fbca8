/*
 * Shows a promotional dialog built from a scene entry. The image is sized to 77% of the screen
 * width, keeping the entry's aspect ratio, and the ad image is loaded with rounded corners.
 * Tapping the image opens the entry's URL in CommonWebViewActivity and closes the dialog; the
 * cancel view only closes it. The constructor reads the display width before calling initView,
 * because the image size is computed from mWidth.
 */
package com.daltalix.spellgroup.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.ui.common.CommonWebViewActivity;
import com.daltalix.spellgroup.util.GildeUtils;

public class ActivityPayDialog extends Dialog {
    /**
     * Screen width in pixels, captured from the activity's default display in the constructor.
     */
    private final int mWidth;

    public ActivityPayDialog(Activity context, HomeModel.ResultBean.SceneBean message) {

        super(context, R.style.loading_dialog);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        initView(context, message);

    }

    private void initView(Context context, HomeModel.ResultBean.SceneBean message) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_dialog_act, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_act);
        float width = (float) (mWidth * 0.77);
        // The aspect ratio is width over height as floats, so a 750 × 375 entry gives 2.0.
        float ratio = (float) message.getWidth() / (float) message.getHeight();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) width;
        // With a 1080-pixel screen the width is 831.6, truncated to 831; a ratio of 2 gives a
        // height of 415.8, truncated to 415.
        layoutParams.height = (int) (width / ratio);
        imageView.setLayoutParams(layoutParams);
        GildeUtils.loadCornersImage(message.getAd_img(), context, imageView, 40);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", message.getOpen_url());
                context.startActivity(intent);
                // The dialog is dismissed after the web activity starts, so it does not stay over
                // the page.
                dismiss();
            }
        });
        v.findViewById(R.id.iv_cancel).setOnClickListener(view -> dismiss());
        setContentView(v, new LinearLayout.LayoutParams(-1, -1));
    }
}
