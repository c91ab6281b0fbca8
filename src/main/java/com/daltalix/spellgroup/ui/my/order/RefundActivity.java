/*
 * Collects a refund request for one order and submits it. On start it loads the order's service
 * configuration, which fills the goods header, sets the refundable maximum and supplies the
 * choices for the service-type and reason popups. The user enters an amount, which the field
 * clamps to that maximum, and a description, and can attach up to four photos. On submit, onClick
 * checks the form. If photos are attached, downloadImg uploads them and turns the returned list
 * into JSON. commit then posts the form to one of two endpoints, chosen by the "time" extra. Every
 * request subscription goes into mCompositeSubscription.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.refund.RefundModel;
import com.daltalix.spellgroup.model.refund.UpdateDownModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.my.refund.RefundDetailsActivity;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.dialog.RefundDetialPop;
import com.daltalix.spellgroup.view.dialog.RefundPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public class RefundActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate, RefundPop.OnItemClickListener, RefundDetialPop.OnItemClickListeners {
    /**
     * REQUEST_CODE_CHOOSE_PHOTO and REQUEST_CODE_PERMISSION_PHOTO_PICKER share the value 1, but
     * they travel on separate channels: one through activity results, the other through permission
     * results.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_way_refund)
    TextView tv_way_refund;
    @Bind(R.id.tv_reason_refund)
    TextView tv_reason_refund;
    @Bind(R.id.tv_max)
    TextView tvMax;
    private String order_id;
    private String maxValue;
    /**
     * mType is sent as "type" when the config loads, and when it equals 1 the form requires at
     * least one photo. mTime selects the submit endpoint in commit.
     */
    private int mType;
    private int mTime;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rl_refund_money)
    RelativeLayout mRlRefundMoney;
    /**
     * Stays null until getData succeeds. Until then the two popup rows do nothing and no amount
     * watcher is attached.
     */
    private RefundModel.ResultBean mResultBean1;
    private ArrayList<String> fileData;
    /**
     * Holds "1", "2" or "3" once a service type is picked from RefundPop. While it is null, submit
     * stops at the first check.
     */
    private String service_type;
    private String reason;
    private String gold;
    private String problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initBack();
        initVisibilityBack(View.VISIBLE);
        setTitle("申请退款");
        // order_id is sent as order_sn both when the config loads and when the form is submitted.
        order_id = getIntent().getStringExtra("order_id");
        mType = getIntent().getIntExtra("type", 0);
        mTime = getIntent().getIntExtra("time", 0);
        initApi();
        getData();
        initBack();
        mPhotosSnpl.setDelegate(this);
        // Caps the grid at four photos. choicePhotoWrapper works out how many more can be picked
        // from this value.
        mPhotosSnpl.setMaxItemCount(4);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
    }

    private void getData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        map.put("type", mType + "");
        Subscription subscription = mApiWrapper.getOrderServiceConfig(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<RefundModel>>() {
            @Override
            public void onError(BasicReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BasicReponse<RefundModel> response) {
                // Replaces any earlier config and then refreshes the header. A response whose data
                // holds no result leaves mResultBean1 null, and initViewData then skips every
                // branch.
                mResultBean1 = response.getData().getResult();
                initViewData();
            }
        }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Each piece of the goods header is set only when its value is present. The amount watcher is
     * attached only when order_amount exists, because it needs that value as its limit.
     */
    private void initViewData() {
        if (mResultBean1 != null && mResultBean1.getOrder_goods() != null
                && mResultBean1.getOrder_goods().getList_img() != null && !TextUtils.isEmpty(mResultBean1.getOrder_goods().getList_img()))
            GildeUtils.loadImage(mResultBean1.getOrder_goods().getList_img(), mContext, mIvImg, DiskCacheStrategy.ALL);
        if (mResultBean1 != null && mResultBean1.getOrder_goods() != null) {
            if (mResultBean1.getOrder_goods().getGoods_name() != null)
                mTvName.setText(mResultBean1.getOrder_goods().getGoods_name());
            if (mResultBean1.getOrder_goods().getOrder_amount() != null) {
                tvMax.setText("(最高可退款￥" + mResultBean1.getOrder_goods().getOrder_amount() + ")");
                // order_amount must be a numeric string, because initViewEditText parses it with
                // Double.parseDouble.
                maxValue = mResultBean1.getOrder_goods().getOrder_amount();
                initViewEditText();
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @OnClick({R.id.rl_type_refund, R.id.rl_type_refund1, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_type_refund:
                if (mResultBean1 != null && mResultBean1.getService_type() != null && mResultBean1.getService_type().size() > 0) {
                    RefundPop refundPop = new RefundPop(this, mResultBean1.getService_type());
                    refundPop.setOnItemClickListener(this);
                    refundPop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.7f);
                    // Dimming uses the whole window's alpha, so this dismiss listener is what sets
                    // it back to fully opaque.
                    refundPop.setOnDismissListener(() -> backgroundAlpha(1f));
                }
                break;
            case R.id.rl_type_refund1:
                if (mResultBean1 != null && mResultBean1.getReason() != null && mResultBean1.getReason().size() > 0) {
                    RefundDetialPop refundPops = new RefundDetialPop(this, mResultBean1.getReason());
                    refundPops.setOnItemClickListener(this);
                    refundPops.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.7f);
                    refundPops.setOnDismissListener(() -> backgroundAlpha(1f));
                }
                break;
            // The checks run in form order and stop at the first failure with a toast. When
            // service_type is "3", the amount may be empty because commit forces it to "0".
            case R.id.btn_commit:
                if (service_type == null) {
                    showToast("请选择退款类型");
                    return;
                }
                if ((etMoney.getText().toString().trim().length() < 1) && (!service_type.equals("3"))) {
                    showToast("请输入退款金额");
                    return;
                }
                if (TextUtils.isEmpty(tv_reason_refund.getText().toString()) || tv_reason_refund.getText().toString().trim().length() < 1) {
                    showToast("请选择退款理由");
                    return;
                }
                if (etContent.getText().toString().trim().length() < 1) {
                    showToast("请输入您的问题描述");
                    return;
                }
                // The grid's current list of local image paths. At most four, and it may be empty
                // unless mType is 1.
                fileData = mPhotosSnpl.getData();
                if (fileData.size() < 1 && mType == 1) {
                    showToast("至少一张图片");
                    return;
                }
                // The form values are copied into fields before any asynchronous step, so commit
                // sends the values as they were when submit was tapped.
                reason = tv_reason_refund.getText().toString();
                gold = etMoney.getText().toString().trim();
                problem = etContent.getText().toString().trim();
                showLoadingDialog();
                // img must be set before commit runs, since commit puts it into the request. With
                // no photos it is the empty string; otherwise downloadImg fills it after the
                // upload.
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
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < fileData.size(); i++) {
            // Each photo is compressed first, and the path returned by compressImage is what gets
            // uploaded. Parts are named file0, file1 and so on, in grid order.
            File file = new File(BitmapUtil.compressImage(fileData.get(i)));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestFile);
            parts.add(part);
        }
        Subscription subscription = mApiWrapper.feedBack(parts).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<UpdateDownModel>>() {
            @Override
            public void onNext(BasicReponse<UpdateDownModel> baseReponse) {
                List<String> base = baseReponse.getData().getResult();
                Gson gson = new Gson();
                // The list returned by the server is stored as a JSON array string in img and sent
                // as proof_imgs.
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

    /**
     * Sets the alpha of the whole activity window, for example 0.7 while a popup is open and 1 to
     * restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setOnItemClick(String v, int type) {
        // Types 1 and 2 show the amount row and type 3 hides it. Any other type leaves
        // service_type as it was, but the label below still changes.
        if (type == 1) {
            service_type = "1";
            mRlRefundMoney.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            service_type = "2";
            mRlRefundMoney.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            service_type = "3";
            mRlRefundMoney.setVisibility(View.GONE);
        }
        tv_way_refund.setText(v);
    }

    @Override
    public void setOnItemClicks(String v, int type) {
        // Only the label is set. onClick reads the reason from this TextView at submit time.
        tv_reason_refund.setText(v);
    }

    private String img;

    private void commit() {
        // For type "3" the amount sent is always "0", whatever the hidden field holds.
        if (service_type.equals("3")) gold = "0";
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("order_sn", order_id);
        map.put("service_type", service_type);
        map.put("reason", reason);
        map.put("return_money", gold);
        map.put("desc", problem);
        map.put("proof_imgs", img);
        Subscription subscription;
        // When mTime is 1, a successful submit posts to refundAmountOrder and then opens
        // RefundDetailsActivity for the same order. Any other value posts to againRefund and just
        // closes with RESULT_OK.
        if (mTime == 1) {
            subscription = mApiWrapper.refundAmountOrder(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                @Override
                public void onNext(BasicReponse baseReponse) {
                    showToast(baseReponse.getMsg());
                    setResult(RESULT_OK);
                    Intent intent = new Intent(mContext, RefundDetailsActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(BasicReponse mBaseReponse) {
                    super.onError(mBaseReponse);
                }
            }));
        } else {
            subscription = mApiWrapper.againRefund(map).subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                @Override
                public void onNext(BasicReponse baseReponse) {
                    showToast(baseReponse.getMsg());
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(BasicReponse mBaseReponse) {
                    super.onError(mBaseReponse);
                }
            }));
        }
        mCompositeSubscription.add(subscription);
    }

    private void initViewEditText() {
        // The limit is read once, when the watcher is attached. It throws if maxValue is not a
        // number.
        final double max = Double.parseDouble(maxValue);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() != 0) {
                    if (s.toString().contains(".")) {
                        // Cuts the text to two decimals. For "12.345", the dot is at index 2 and 6
                        // - 1 - 2 = 3 digits follow it, which is more than 2, so the text becomes
                        // subSequence(0, 5) = "12.34". Calling setText runs this watcher again
                        // with the shortened text.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            etMoney.setText(s);
                            etMoney.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0.", and the cursor moves after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        etMoney.setText(s);
                        etMoney.setSelection(2);
                    }
                    // A leading zero followed by anything other than a dot is reduced to "0". For
                    // example, "05" becomes "0", and the method returns so the later checks do not
                    // act on the old text.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            etMoney.setText(s.subSequence(0, 1));
                            etMoney.setSelection(1);
                            return;
                        }
                    }
                    // Parsing is skipped when the text starts or ends with a dot, so "12." passes
                    // through unchanged while typing.
                    if (!s.toString().trim().substring(0, 1).equals(".")) {
                        if (!s.toString().trim().substring(s.toString().trim().length() - 1, s.toString().trim().length()).equals(".")) {
                            double money = Double.parseDouble(s.toString());
                            if (money > max) {
                                // Clamps to the maximum written as a double, for example 120 with
                                // a maximum of 99.5 becomes "99.5", and a maximum of 100 is shown
                                // as "100.0".
                                etMoney.setText(max + "");
                                etMoney.setSelection((max + "").length());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, the keyboard is hidden if the touch falls outside the focused
        // EditText. The event is then still passed on as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds are window coordinates from getLocationInWindow. For a field at left 20, top 100
        // that is 300 wide and 50 tall, a touch at (50, 120) is inside and returns false, and a
        // touch at (50, 200) returns true. Points exactly on an edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // When nothing has focus, or the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo, with the current list passed both as all photos
        // and as the selected ones. The result comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * EasyPermissions runs this method again once every permission for this request code has been
     * granted, so picking resumes without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "com.daltalix.spellgroup");
            // Asks the picker for only the free slots. For example, with one photo already in the
            // grid, 4 - 1 = 3 more may be chosen.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing the result on to EasyPermissions is what triggers the AfterPermissionGranted
        // rerun and the denied callback below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are added after the existing ones. A preview result replaces the whole
        // list, whatever its result code, so removals made in the preview carry back to the grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
