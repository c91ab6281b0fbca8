/*
 * Lets a user ask the platform to intervene on an order. It shows the order number, goods name,
 * amount and service title from the launching Intent, then collects a required text description
 * and up to four proof photos. Photos are added and previewed through the BGA picker, with storage
 * and camera permissions obtained through EasyPermissions first. On submit, any photos are
 * compressed and uploaded; the returned list is turned into JSON and sent with the description and
 * order number in a second request, after which the screen closes. A touch outside the focused
 * text field hides the soft keyboard.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.refund.UpdateDownModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class Refund2Activity extends BasicActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private List<String> mPictures;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2; // 图片预览请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1; // 相册选择请求码
    /**
     * Compared only with 1 in onClick, where 1 makes at least one photo mandatory.
     */
    private int mType;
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
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.good_name)
    TextView mGoodNames;
    @Bind(R.id.return_money)
    TextView mReturnMoney;
    @Bind(R.id.tv_statue)
    TextView mTvStatue;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.textView10)
    TextView mTextView10;
    @Bind(R.id.tv_refund_pig)
    TextView mTvRefundPig;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.swipe_target)
    ScrollView mSwipeTarget;
    @Bind(R.id.main)
    LinearLayout mMain;
    private String order_sn;
    private String order_amount;
    private String service_title;
    private String mobile;
    private String goods_name;
    private String reason;
    /**
     * Snapshot of the picker's photo paths taken at submit time; downloadImg iterates over it.
     */
    private ArrayList<String> fileData;
    private String problem;
    private String type;
    /**
     * Empty string when no photos were chosen, otherwise the JSON text of the uploaded-image
     * result; sent as proof_imgs.
     */
    private String img;
    private String gold;
    private String mService_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds);
        ButterKnife.bind(this);
        initBack();
        initVisibilityBack(View.VISIBLE);
        setTitle("申请平台介入");
        // All four extras are read as strings and shown once the views are bound. order_sn is also
        // the order key sent in commit.
        order_sn = getIntent().getStringExtra("order_sn");
        order_amount = getIntent().getStringExtra("order_amount");
        service_title = getIntent().getStringExtra("service_title");
        goods_name = getIntent().getStringExtra("goods_name");
        mPictures = new ArrayList<>();
        initBack();
        initView();
        initApi();
        mSnplMomentAddPhotos.setDelegate(this);
        //设置九宫格最大数量为四个
        mSnplMomentAddPhotos.setMaxItemCount(4);
        // Editable with a plus tile lets the user add and delete photos. Sortable allows drag
        // reordering, which also changes the order in which photos are uploaded.
        mSnplMomentAddPhotos.setEditable(true);
        mSnplMomentAddPhotos.setPlusEnable(true);
        mSnplMomentAddPhotos.setSortable(true);
        mOrderNum.setText(order_sn);
        mGoodNames.setText(goods_name);
        // The amount is shown after a yuan sign, e.g. "25.00" displays as "￥25.00".
        mReturnMoney.setText("￥" + order_amount);
        mTvStatue.setText(service_title);


    }


    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }


    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Validation runs in order: description first, then photos. Each failure shows a
                // toast and stops before any network call.
                if (mEtContent.getText().toString().trim().length() < 1) {
                    showToast("请输入您的问题描述");
                    break;
                }
                fileData = mSnplMomentAddPhotos.getData();
                if (fileData.size() < 1 && mType == 1) {
                    showToast("至少一张图片");
                    break;
                }
                problem = mEtContent.getText().toString().trim();
                // The loading dialog is shown before either path, so both the direct commit and
                // the upload-then-commit path run with it visible.
                showLoadingDialog();
                // Without photos the upload is skipped and proof_imgs is sent empty; otherwise
                // commit runs only from the upload's success callback.
                if (fileData.size() < 1) {
                    img = "";
                    commit();
                } else {
                    downloadImg();
                }
                break;
        }

    }

    private void downloadImg() {

        // Each path is compressed and the file at the returned path is attached as a multipart
        // part named by its index. For example, three photos become file0, file1 and file2, in the
        // layout's current order.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < fileData.size(); i++) {
            File file = new File(BitmapUtil.compressImage(fileData.get(i)));
            // Every part is labelled image/png whatever the source format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestFile);
            parts.add(part);
        }
        Subscription subscription = mApiWrapper.feedBack(parts)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<UpdateDownModel>>() {
                    @Override
                    public void onNext(BasicReponse<UpdateDownModel> baseReponse) {
                        // The result list is serialized as a JSON array, e.g. ["x","y"], and
                        // stored in img before commit sends it.
                        List<String> base = baseReponse.getData().getResult();
                        Gson gson = new Gson();
                        img = gson.toJson(base);
                        commit();

                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void commit() {
        HashMap<String, String> data = new HashMap<>();
        // The token comes from stored preferences and defaults to an empty string when none is
        // saved.
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_sn", order_sn);
        data.put("desc", problem);
        data.put("proof_imgs", img);
        Subscription subscription = mApiWrapper.handlePlatformIntervention(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse baseReponse) {
                        showToast(baseReponse.getMsg());
                        // The server's message is shown and the screen closes only after the
                        // intervention request succeeds.
                        finish();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);


    }


    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN triggers the keyboard check. Moves and ups go straight to the window
        // and then to onTouchEvent if unhandled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            // After the keyboard check the down event is still dispatched normally, so the tapped
            // view receives it.
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {

        // Returns false when nothing has focus or the focus is not an EditText, so the keyboard is
        // left alone.
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds come from the field's window position plus its size. For example, left 100,
            // top 300, width 200 and height 50 give right 300 and bottom 350.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict. With the box above, a tap at (150,320) keeps the
            // keyboard, while a tap at (50,320), or exactly on x=100, hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                // 点击的是输入框区域，保留点击EditText的事件
                return false;

            } else {

                return true;
            }
        }
        return false;
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo at the tapped position; the next add can then pick one more photo.
        mSnplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview opens with the current list as both the full and the selected set, starting
        // at the tapped photo. Its result returns under code 2 to onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mSnplMomentAddPhotos.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "com.daltalix.spellgroup");
            // The picker limit is the number of free slots. For example, a maximum of 4 with 1
            // photo already present lets the user pick 3.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Uses code 1, so a later grant reruns this method through @AfterPermissionGranted.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions triggers the granted or denied callbacks and the annotated
        // rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials for the photo-picker code show the toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only on RESULT_OK. A cancelled pick with code 1 also fails
        // the preview test below, so it changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview result replaces the whole list with the preview's selection and does not
            // check resultCode.
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
