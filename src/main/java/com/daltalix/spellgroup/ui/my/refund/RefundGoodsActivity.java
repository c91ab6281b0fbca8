/*
 * Lets a buyer ship goods back for a refund: it shows the order details passed in by the caller,
 * collects a logistics company, tracking number, description and up to four proof photos, then
 * submits them. The company list is fetched once in onCreate into mResult; tapping the company
 * label either shows it in a popup or, if nothing was loaded, switches to a free-text field, with
 * mType recording which field holds the name. Submitting runs commit to validate, downloadImg to
 * upload the photos, and only after a successful upload commits to send the form, after which the
 * screen closes. Photos and the tracking number can also arrive through onActivityResult from the
 * picker, the preview and the QR scanner.
 */
package com.daltalix.spellgroup.ui.my.refund;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.OrderAdapter.CompanyAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.refund.BaseLogisticModel;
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

/**
 * description:买家发货
 */
public class RefundGoodsActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * Permission request code for the photo picker; EasyPermissions reruns choicePhotoWrapper with
     * this code once both permissions are granted, and onPermissionsDenied reacts only to this
     * code.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 3;
    /**
     * Used both as the activity request code for the picker result and as the permission request
     * code that reruns zxing; permission and activity results arrive through different callbacks,
     * so the two uses never meet in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview screen, whose result replaces the whole photo list.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Request code for the QR scanner; its result fills the tracking-number field.
     */
    private static final int REQ_CODE = 1028;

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
    TextView mGoodName;
    @Bind(R.id.return_money)
    TextView mReturnMoney;
    @Bind(R.id.tv_statue)
    TextView mTvStatue;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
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
    @Bind(R.id.tv_num_way)
    TextView mTvNumWay;
    @Bind(R.id.rl_num_way)
    RelativeLayout mRlNumWay;
    /**
     * Logistics code of the last company picked from the popup; stays null if the user never
     * picked one, and is sent as shipping_code.
     */
    private String mCode;
    /**
     * Photo paths taken from the grid at submit time; downloadImg reads this snapshot, not the
     * live grid.
     */
    private ArrayList<String> mData;
    /**
     * JSON array built from the upload response and sent as proof_imgs; set only after a
     * successful upload.
     */
    private String mString;
    /**
     * Company list from the server; assigned only when non-empty, so null means the popup cannot
     * be offered.
     */
    private List<BaseLogisticModel.ResultBean> mResult;
    private CustomPopWindow mListPopWindow;
    /**
     * 0 means the company name is read from mTvNumWay, 1 means from mEtNumWay; the default 0
     * matches the label shown in onCreate.
     */
    private int mType;
    /**
     * Company name that commit copies from whichever field mType selects.
     */
    private String mName;
    /**
     * Filled from the refund_num extra but submitted as order_sn; the number shown on screen comes
     * from refund_sn instead.
     */
    private String mOrder_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_goods);
        // Must follow setContentView, since the binder looks up required views in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        initBack();
        initVisibilityBack(View.VISIBLE);
        initApi();
        Intent intent = getIntent();
        mOrder_id = intent.getStringExtra("refund_num");
        String good_name = intent.getStringExtra("good_name");
        String good_price = intent.getStringExtra("good_price");
        String order_status = intent.getStringExtra("order_status");
        String order_name = intent.getStringExtra("order_name");
        String order_address = intent.getStringExtra("order_address");
        String refund_sn = intent.getStringExtra("refund_sn");

        mOrderNum.setText(refund_sn);
        mTvName.setText(order_name);
        // The price extra is shown with a yuan sign in front, so 12.50 becomes ￥12.50.
        mReturnMoney.setText("￥"+good_price);
        mTvStatue.setText(order_status);
        mGoodName.setText(good_name);
        mTvAddress.setText(order_address);

        // Starts in list mode: the label is shown and the free-text field hidden, matching mType's
        // default of 0.
        mTvNumWay.setVisibility(View.VISIBLE);
        mEtNumWay.setVisibility(View.GONE);
        mSnplMomentAddPhotos.setDelegate(this);
        // Caps the grid at four photos; choicePhotoWrapper uses this cap to limit how many more
        // the picker may return.
        mSnplMomentAddPhotos.setMaxItemCount(4);
        mSnplMomentAddPhotos.setEditable(true);
        mSnplMomentAddPhotos.setPlusEnable(true);
        mSnplMomentAddPhotos.setSortable(true);

        // A tap on the company label before this request succeeds finds mResult null and switches
        // to free-text entry.
        getCompany();
    }

    @Override
    public void initView() {
        setTitle("买家发货");
    }

    @Override
    public void initListening() {

    }

    /**
     * 物流信息
     */
    private void getCompany() {
        // The logistics list request carries no parameters.
        HashMap<String, String> data = new HashMap<>();
        Subscription subscription = mApiWrapper.getLogisticsList(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<BaseLogisticModel>>() {
                    @Override
                    public void onNext(BasicReponse<BaseLogisticModel> baseReponse) {
                        // An empty or missing result leaves mResult unchanged, null at first,
                        // which sends a later label tap to free-text mode.
                        if (baseReponse.getData().getResult() != null && baseReponse.getData().getResult().size() > 0) {
                            mResult = baseReponse.getData().getResult();
                        }
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**提交退货信息
     *
     */
    private void commits() {
        HashMap<String, String> data = new HashMap<>();
        // The saved token falls back to an empty string when none is stored.
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("order_sn", mOrder_id);
        // mCode is null when the name was typed without picking from the list.
        data.put("shipping_code", mCode);
        data.put("shipping_order", mEtNum.getText().toString().trim());
        data.put("shipping_name", mName);
        data.put("desc", mEtContent.getText().toString().trim());
        // Set by downloadImg's success handler just before this method is called.
        data.put("proof_imgs", mString);

        Subscription subscription = mApiWrapper.handleDeliverGoods(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse baseReponse) {
                        // On success the server message is shown and the activity finishes, ending
                        // the flow that commit started.
                        showLoadingDialog();
                        showToast(baseReponse.getMsg());
                        finish();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        // Closes the loading dialog opened in commit so the user can try again.
                        hideLoadingDialog();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    @OnClick({R.id.btn_commit, R.id.tv_num_way, R.id.et_num, R.id.et_num_way, R.id.zxing})
    public void onClick(View view) {
        // The ids et_num and et_num_way are bound to this method but have no case here.
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_num_way:
                // With a loaded list the popup opens; otherwise the label is swapped for the text
                // field and mType becomes 1 so commit reads the typed name.
                if (mResult != null) {
                    initPop();
                } else {
                    mEtNumWay.setVisibility(View.VISIBLE);
                    mTvNumWay.setVisibility(View.GONE);
                    mType = 1;
                }
                break;
            case R.id.zxing:
                zxing();
                break;
        }
    }

    /**
     * EasyPermissions calls this again once both permissions are granted for request code 1, so
     * the scanner opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_PHOTO)
    private void zxing() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i("wxk", "点击了");
            Intent intent = new Intent(mContext,
                    CaptureActivity.class);
            // The scan result comes back in onActivityResult under REQ_CODE.
            startActivityForResult(intent, REQ_CODE);
        } else {
            // When permissions are missing this only asks for them; the scanner starts on the
            // rerun after they are granted.
            EasyPermissions.requestPermissions(this, "扫描二维码需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }

    private void commit() {
        // Reads the company name from the field the current mode shows; after picking 其他, mType is
        // 1, so the typed text is used.
        if (mType == 0) {
            if (mTvNumWay.getText().toString().trim().length() < 1) {
                showToast("请选择物流公司");
                return;
            } else {
                mName = mTvNumWay.getText().toString().trim();
            }
        } else {
            if (mEtNumWay.getText().toString().trim().length() < 1) {
                showToast("请输入物流公司");
                return;
            } else {
                mName = mEtNumWay.getText().toString().trim();
            }
        }
        // Checks run in screen order and stop at the first empty field with a toast, so each tap
        // shows at most one message.
        if (mEtNum.getText().toString().trim().length() < 1) {
            showToast("请输入物流单号");
            return;
        }
        if (mEtContent.getText().toString().trim().length() < 1) {
            showToast("请输入退款说明");
            return;
        }
        // getData returns the grid's current paths; at least one is required because proof_imgs is
        // built from the upload.
        mData = mSnplMomentAddPhotos.getData();
        if (mData.size() < 1) {
            showToast("至少上传一张图片");
        } else {
            // The dialog stays up through both the upload and the submit; commits' error handler
            // hides it.
            showLoadingDialog();
            downloadImg();
        }
    }

    /**
     * 提交图片
     */
    private void downloadImg() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Each photo is compressed first, and the path that compressImage returns is what gets
            // uploaded.
            File file = new File(BitmapUtil.compressImage(mData.get(i)));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            // Parts are named by index, so three photos go up as file0, file1 and file2 in grid
            // order.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestFile);
            parts.add(part);
        }


        // Only a successful upload goes on to commits; on error the form is not sent.
        Subscription subscription = mApiWrapper.feedBack(parts)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<UpdateDownModel>>() {
                    @Override
                    public void onNext(BasicReponse<UpdateDownModel> baseReponse) {

                        List<String> base = baseReponse.getData().getResult();
                        Gson gson = new Gson();
                        // The returned strings become a JSON array, so two entries give ["a","b"],
                        // stored for commits to send.
                        mString = gson.toJson(base);
                        commits();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initPop() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_list, null);

        handleListView(contentView);
        // The popup fills the width, takes its content's height, dims the background to 0.7 alpha
        // and drops 20 below the label. mListPopWindow is assigned after handleListView sets the
        // item listener, but the listener reads it only on a tap, by which time it is set.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create().showAsDropDown(mTvNumWay, 0, 20);
    }


    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(manager);
        CompanyAdapter adapter = new CompanyAdapter();
        // The adapter gets the same list used in the listener below, so position indexes mResult
        // directly.
        adapter.setData(mResult, mContext);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A pick closes the popup first, then sets the mode and fields from the chosen entry.
        adapter.setOnItemClickListener((view, position) -> {
            mListPopWindow.dissmiss();
            // The entry named 其他 switches to free-text entry with mType 1; any other entry puts
            // its name on the label with mType 0.
            if (mResult.get(position).getLogistics_name().equals("其他")) {
                mTvNumWay.setVisibility(View.GONE);
                mEtNumWay.setVisibility(View.VISIBLE);
                showToast("请填写物流公司名称");
                mType = 1;
            } else {
                mType = 0;
                mTvNumWay.setVisibility(View.VISIBLE);
                mEtNumWay.setVisibility(View.GONE);
                mTvNumWay.setText(mResult.get(position).getLogistics_name());
            }
            // The code is stored in both branches, 其他 included, and later sent as shipping_code.
            mCode = mResult.get(position).getLogistics_code();
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus cell opens the picker after the permission check.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing by position updates the grid, which commit reads later through getData.
        mSnplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview gets the current paths as both the full and the selected list and opens at
        // the tapped position; its result replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(RefundGoodsActivity.this, mSnplMomentAddPhotos.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }


    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "com.daltalix.spellgroup");

            // The picker may return only the free slots: with a cap of 4 and one photo shown, it
            // allows 3.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(RefundGoodsActivity.this, takePhotoDir, mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and, when all
        // are granted, reruns the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated methods rerun themselves when permissions are granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denied picker request shows a message; a denied scanner request, code 1, gives no
        // feedback.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only on RESULT_OK, so a cancelled pick adds nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview result replaces the whole list, whatever the result code.
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
        // Checked separately from the photo codes; 1028 cannot equal either of them.
        if (requestCode == REQ_CODE) {
            // A null intent shows a cancel toast; otherwise the qrcode_result extra becomes the
            // tracking number.
            if (data != null) {
                String result = data.getStringExtra("qrcode_result");
                mEtNum.setText(result);
            } else {
                showToast("扫码取消：");
            }
        }
    }
}
