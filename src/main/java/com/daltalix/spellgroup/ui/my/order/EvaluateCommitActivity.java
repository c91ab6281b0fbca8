/*
 * Shows an ordered item and lets the user write a first review or a follow-up review, with up to
 * five photos, three star ratings and an anonymity checkbox, then submits it. onCreate reads the
 * order from the launching intent, wires the listeners and sets defaults. Tapping the right title
 * text runs checkEdit, which validates the text into mDes and then calls commit directly or first
 * uploads the photos through downloadImg. downloadImg stores the returned list as JSON in mImg and
 * then calls commit. commit chooses the evaluate or againEvaluate request by mType and, on
 * success, opens the goods evaluation list when a goods id was passed, then closes the screen.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.refund.UpdateDownModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.ui.goods.GoodsEvaluateListActivity;
import com.daltalix.spellgroup.util.ActivityPageManager;
import com.daltalix.spellgroup.util.BitmapUtil;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.StarEvaluateView;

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

/**
 * 评论界面
 */
public class EvaluateCommitActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * When a result arrives under this code, onActivityResult replaces the grid's photos with the
     * preview screen's selection.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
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
    @Bind(R.id.goods_img)
    ImageView mGoodsImg;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @Bind(R.id.cb_edit)
    CheckBox mCbEdit;
    @Bind(R.id.star_evaluate_1)
    StarEvaluateView mStarEvaluate1;
    @Bind(R.id.tv_evaluate_1)
    TextView mTvEvaluate1;
    @Bind(R.id.star_evaluate_2)
    StarEvaluateView mStarEvaluate2;
    @Bind(R.id.tv_evaluate_2)
    TextView mTvEvaluate2;
    @Bind(R.id.star_evaluate_3)
    StarEvaluateView mStarEvaluate3;
    @Bind(R.id.tv_evaluate_3)
    TextView mTvEvaluate3;
    @Bind(R.id.et_evaluate)
    EditText mEtEvaluate;
    @Bind(R.id.ll_evaluate_star)
    LinearLayout mLlEvaluateStar;

    private String mOrderSn;
    private String mGoodsId;
    /**
     * "1" means a first review with star ratings and the first-review title. Any other value means
     * a follow-up review that hides the rating row and sends no ratings.
     */
    private String mType;
    /**
     * Paths of the photos in the grid at submit time. checkEdit fills it and downloadImg reads it.
     */
    private ArrayList<String> mData;
    /**
     * JSON array built from the upload result. It stays null when no photos were chosen, and then
     * commit sends no img field.
     */
    private String mImg;
    /**
     * Trimmed review text of at least 10 characters. It stays null when the text box is left
     * empty.
     */
    private String mDes;
    /**
     * Labels indexed by the 0-based star position that StarEvaluateView reports, with one entry
     * for each of five positions.
     */
    private String[] mStrings = {"非常差", "差", "一般", "好", "非常好"};
    /**
     * Ratings from 1 to 5 for a first review. commit sends mStar1 as goods_rank, mStar2 as
     * deliver_rank and mStar3 as service_rank.
     */
    private int mStar1;
    private int mStar2;
    private int mStar3;

    @Override
    public void initView() {
    }

    @Override
    public void initListening() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Binding has to follow setContentView so that the view lookups find the layout's widgets.
        ButterKnife.bind(this);
        initBack();
        mIvLeft.setVisibility(View.VISIBLE);
        // initGoods sets mType from the intent, and commit and the title depend on it.
        initGoods();
        initApi();
        initListenings();
        mStarEvaluate1.setStars(4);
        mStarEvaluate2.setStars(4);
        mStarEvaluate3.setStars(4);
        // The grid holds at most five photos and lets the user delete, reorder and add them.
        // choicePhotoWrapper uses this maximum to request only the free slots.
        mSnplMomentAddPhotos.setMaxItemCount(5);
        mSnplMomentAddPhotos.setEditable(true);
        mSnplMomentAddPhotos.setPlusEnable(true);
        mSnplMomentAddPhotos.setSortable(true);
        // The right title text becomes the submit button, and its click runs checkEdit.
        mTvRight.setText("发表");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(Color.parseColor("#FF4862"));
        initListings();
    }

    private void initListings() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEdit();
            }
        });
    }

    /**
     * 检测
     */
    private void checkEdit() {
        // Empty text is allowed and leaves mDes unchanged. Nonempty text shorter than 10
        // characters after trimming stops the submit with a toast. For example, "  great  " trims
        // to 5 characters and is rejected.
        if (mEtEvaluate.getText().toString().trim() != null && !TextUtils.isEmpty(mEtEvaluate.getText().toString().trim())) {
            if (mEtEvaluate.getText().toString().trim().length() < 10) {
                showToast("评论需不少于10个字!");
                return;
            } else {
                mDes = mEtEvaluate.getText().toString().trim();
            }
        }
        // With at least one photo, the photos are uploaded first and the upload callback calls
        // commit. Otherwise the review is submitted straight away.
        mData = mSnplMomentAddPhotos.getData();
        if (mData != null && mData.size() > 0) {
            downloadImg();
        } else {
            commit();
        }
    }

    /**
     * 提交
     */
    private void commit() {
        showLoadingDialog();

        if (mType.equals("1")) {
            Map<String, String> map = new HashMap<>();
            // The token is read from stored preferences on each submit.
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
            map.put("order_sn", mOrderSn);
            if (mDes != null) {
                map.put("content", mDes);
            }
            // Ratings are sent as decimal strings. For example, tapping the third star gives stat
            // 2, mStar2 becomes 3, and "3" is sent.
            map.put("deliver_rank", mStar2 + "");
            map.put("goods_rank", mStar1 + "");
            map.put("service_rank", mStar3 + "");
            // A checked box sends is_hide_user "1" and an unchecked box sends "2".
            map.put("is_hide_user", mCbEdit.isChecked() ? "1" : "2");
            if (mImg != null) {
                map.put("img", mImg);
            }
            Subscription subscription = mApiWrapper
                    .evaluate(map)
                    .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                        @Override
                        public void onNext(BasicReponse baseReponse) {
                            showToast(baseReponse.getMsg());
                            // The evaluation list opens only when a goods id came with the intent.
                            // The screen closes in either case.
                            if (mGoodsId != null) {
                                Intent intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                                intent.putExtra("goods_id", mGoodsId);
                                startActivity(intent);
                            }
                            finish();
                        }

                        @Override
                        public void onError(BasicReponse mBaseReponse) {
                            // On failure the server's message is shown and the screen stays open,
                            // so the user can tap submit again.
                            super.onError(mBaseReponse);
                            showToast(mBaseReponse.getMsg());
                        }
                    }));
            // Added to the composite so that onDestroy unsubscribes it if the screen closes before
            // the reply arrives.
            mCompositeSubscription.add(subscription);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", (String) SPUtils.get(mContext, "token", ""));
            map.put("order_sn", mOrderSn);
            // Follow-up reviews put content without a null check, unlike the first-review branch,
            // and send no ratings.
            map.put("content", mDes);
            map.put("is_hide_user", mCbEdit.isChecked() ? "1" : "2");
            if (mImg != null) {
                map.put("img", mImg);
            }
            Subscription subscription = mApiWrapper
                    .againEvaluate(map)
                    .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                        @Override
                        public void onNext(BasicReponse baseReponse) {
                            showToast(baseReponse.getMsg());
                            if (mGoodsId != null) {
                                Intent intent = new Intent(mContext, GoodsEvaluateListActivity.class);
                                intent.putExtra("goods_id", mGoodsId);
                                startActivity(intent);
                            }
                            finish();
                        }

                        @Override
                        public void onError(BasicReponse mBaseReponse) {
                            super.onError(mBaseReponse);
                            showToast(mBaseReponse.getMsg());
                        }
                    }));
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * 上传图片
     */
    private void downloadImg() {
        showLoadingDialog();

        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Each photo is compressed through BitmapUtil and the returned path is uploaded. Parts
            // are named file0, file1 and so on in grid order, and all are sent as image/png.
            File file = new File(BitmapUtil.compressImage(mData.get(i)));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestFile);
            parts.add(part);
        }
        Subscription subscription = mApiWrapper
                .feedBack(parts)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<UpdateDownModel>>() {
                    @Override
                    public void onNext(BasicReponse<UpdateDownModel> baseReponse) {
                        // The returned strings are serialized to a JSON array, so two entries "a"
                        // and "b" become ["a","b"]. commit runs only after a successful upload.
                        List<String> base = baseReponse.getData().getResult();
                        Gson gson = new Gson();
                        mImg = gson.toJson(base);
                        commit();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        // On upload failure commit is not called, so nothing is submitted.
                        super.onError(mBaseReponse);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }


    /**
     * 初始化商品
     */
    private void initGoods() {
        Intent intent = getIntent();
        mOrderSn = intent.getStringExtra("order_sn");
        mGoodsId = intent.getStringExtra("goods_id");
        String imgUrl = intent.getStringExtra("img");
        String goodsName = intent.getStringExtra("name");
        mType = intent.getStringExtra("type");
        // Type "1" shows the rating row under the first-review title. Any other type hides the row
        // and uses the follow-up title.
        if (mType.equals("1")) {
            setTitle("发表评论");
            mLlEvaluateStar.setVisibility(View.VISIBLE);
        } else {
            mLlEvaluateStar.setVisibility(View.GONE);
            setTitle("发表追评");
        }
        mTvGoodsName.setText(goodsName);
        GildeUtils.loadImage(imgUrl, mContext, mGoodsImg);
    }

    /**
     * 设置监听
     */
    private void initListenings() {
        mSnplMomentAddPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choicePhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The plus icon is set for the count after deletion, computed before the item is
                // actually removed. With 3 photos, deleting one shows the icon for 2.
                initphotoNum(mSnplMomentAddPhotos.getData().size() - 1);
                // This local list hides the mData field. The grid's list is edited and then set
                // back on the grid.
                ArrayList<String> mData = mSnplMomentAddPhotos.getData();
                mData.remove(position);
                mSnplMomentAddPhotos.setData(mData);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The preview receives the current photos as both the full list and the selection,
                // starting at the tapped position. Its result later replaces the grid's photos.
                startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(mContext, mSnplMomentAddPhotos.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
            }
        });
        mStarEvaluate1.setOnStarChangeListenging(new StarEvaluateView.OnStarChangListening() {
            @Override
            public void starChange(int stat) {
                // stat is the 0-based star index. stat 4 shows mStrings[4] and stores rating 5.
                mTvEvaluate1.setText(mStrings[stat]);
                mStar1 = stat + 1;
            }
        });
        mStarEvaluate2.setOnStarChangeListenging(new StarEvaluateView.OnStarChangListening() {
            @Override
            public void starChange(int stat) {
                mTvEvaluate2.setText(mStrings[stat]);
                mStar2 = stat + 1;
            }
        });
        mStarEvaluate3.setOnStarChangeListenging(new StarEvaluateView.OnStarChangListening() {
            @Override
            public void starChange(int stat) {
                mTvEvaluate3.setText(mStrings[stat]);
                mStar3 = stat + 1;
            }
        });
    }

    /**
     * 点击区域 隐藏键盘
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether the keyboard should hide, and that event still goes
        // through the normal dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and reach onTouchEvent only if the window does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding. Any other focused view, or no focus at all,
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The bounds are in window coordinates. With left 40 and width 600, right is 640, so a
            // tap at x 700 is outside and the keyboard hides.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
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

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Camera shots are saved in a folder under external storage. The picker is limited to
            // the free slots, so a maximum of 5 with 2 photos already in the grid allows 3 more.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "com.daltalix.spellgroup");
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions the method asks for them and returns. The annotation runs
            // this method again once they are granted.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and the annotated method.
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

        // New picks are appended and the plus icon is updated to the new count. A preview result
        // replaces the grid regardless of the result code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
            initphotoNum(mSnplMomentAddPhotos.getData().size());
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * 设置图片个数显示
     */
    private void initphotoNum(int size) {
        // Maps the current photo count to a plus-tile icon. Counts outside 0 to 4, such as a full
        // grid of 5, leave the icon unchanged.
        switch (size) {
            case 0:
                mSnplMomentAddPhotos.setPlusDrawableResId(R.mipmap.icon_evaluate_zore);
                break;
            case 1:
                mSnplMomentAddPhotos.setPlusDrawableResId(R.mipmap.icon_evaluate_one);
                break;
            case 2:
                mSnplMomentAddPhotos.setPlusDrawableResId(R.mipmap.icon_evaluate_two);
                break;
            case 3:
                mSnplMomentAddPhotos.setPlusDrawableResId(R.mipmap.icon_evaluate_three);
                break;
            case 4:
                mSnplMomentAddPhotos.setPlusDrawableResId(R.mipmap.icon_evaluate_four);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GildeUtils.clearCacheDiskSelf();
        ActivityPageManager.unbindReferences(mContentView);
        ActivityPageManager.getInstance().removeActivity(this);
        GildeUtils.clearCacheDiskSelf();
        mContentView = null;
        // Unsubscribing drops pending review or upload requests, so their callbacks are not
        // delivered after the screen is destroyed.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
