/*
 * Fills a form from a QR code scan. onCreate sets the layout, binds the annotated view fields and
 * hooks the zxing image to starAct. starAct opens the scanner only once camera and storage
 * permission are both held, and otherwise asks for them through EasyPermissions. The permission
 * answer returns through onRequestPermissionsResult, which hands it to EasyPermissions, and the
 * scan result returns through onActivityResult, which writes the scanned text into mEtNum.
 */
package com.daltalix.spellgroup.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.zxing.activity.CaptureActivity;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TestZingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @Bind(R.id.status_bar)
    View mStatusBar;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.relative)
    RelativeLayout mRelative;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.textView9)
    TextView mTextView9;
    @Bind(R.id.tv_refund_num_way)
    TextView mTvRefundNumWay;
    @Bind(R.id.et_num_way)
    EditText mEtNumWay;
    @Bind(R.id.textView10)
    TextView mTextView10;
    @Bind(R.id.tv_refund_num)
    TextView mTvRefundNum;
    @Bind(R.id.tv_max)
    TextView mTvMax;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.zxing)
    ImageView mZxing;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.textView11)
    TextView mTextView11;
    @Bind(R.id.tv_refund_pig)
    TextView mTvRefundPig;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.swipe_target)
    ScrollView mSwipeTarget;
    /**
     * Request code for the scanner activity; onActivityResult handles only results that carry this
     * code.
     */
    private static final int REQ_CODE = 0x0404;
    /**
     * Shared by the permission request and the AfterPermissionGranted annotation, so a request
     * granted under this code runs starAct again.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @Override
    public void initView() {
    }

    @Override
    public void initListening() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_goods);
        // Must follow setContentView, because binding looks the annotated ids up in the layout
        // just set.
        ButterKnife.bind(this);


        findViewById(R.id.zxing).setOnClickListener(v -> {
            starAct();
        });


    }


    /**
     * 获取相机和存储权限后打开扫码界面
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void starAct() {
        // Both permissions must be held before the scanner starts; holding only one still leads to
        // a request.
        String[] perms = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 权限 打开摄像头
            Intent intent = new Intent(mContext, CaptureActivity.class);
            // Started for a result so the scanned text comes back to onActivityResult under
            // REQ_CODE.
            startActivityForResult(intent, REQ_CODE);
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要获取您的存储权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * 用户权限处理结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and,
        // once all permissions are granted, run the method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 请求权限成功
     *
     * @param requestCode 请求码
     * @param list        权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }


    /**
     * 请求权限失败后，提示用户拒绝了所需权限
     *
     * @param requestCode 请求码
     * @param list        权限列表
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a refusal under the scanner's request code shows the toast; other codes are
        // ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了扫描二维码所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {//如果用户返回到该界面.

            // resultCode is not checked, so a null intent is the only case treated as a cancelled
            // scan.
            if (data != null) {
                //获取扫描结果
                String content = data.getStringExtra("qrcode_result");
                Bitmap bitmap = data.getParcelableExtra("qrcode_bitmap");
                // The text read from the "qrcode_result" extra replaces whatever mEtNum held, and
                // is null when that extra is absent.
                mEtNum.setText(content);

                showToast("扫码结果：" + content);
            } else {
                showToast("扫码取消：");
            }

        }


    }
}
