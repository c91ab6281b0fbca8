/*
 * Collects a refund request for an order and uploads it with photos. onCreate reads the order id
 * and the maximum refundable amount from the intent, shows the maximum, and installs a watcher
 * that limits the amount to two decimals and to no more than the maximum. onClick switches the
 * refund kind between two icons, opens a reason dialog, and on commit validates the form. Commit
 * then copies the values and the non-placeholder photos into fields, shows the progress dialog and
 * starts applyRun on a new thread. applyRun uploads them and posts the parsed response, or failure
 * code 5, to MyHandler, which dismisses the dialog and reports the result.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.common.BasePhotoGridActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;
import com.daltalix.spellgroup.view.ChoiceReasonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundActivity extends BasePhotoGridActivity {
    @Bind(R.id.iv_only_money)
    ImageView ivOnlyMoney;
    @Bind(R.id.iv_goods_and_money)
    ImageView ivGoodsAndMoney;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.tv_max)
    TextView tvMax;
    private String order_id;
    /**
     * Refund kind sent to the server: "0" while the only-money icon is visible and "1" while the
     * goods-and-money icon is visible; it is set at commit.
     */
    private String type;
    /**
     * reason, problem, mobile and gold are strings copied from the views at commit, so that
     * applyRun reads plain values on the worker thread.
     */
    private String reason;
    private String problem;
    private String mobile;
    private String gold;
    private String maxValue;
    /**
     * Photo paths to upload, rebuilt at each commit from thumbPictures with the add-photo
     * placeholder left out.
     */
    private List<String> mPictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        // initProgressDialog must run before commit, because commit shows BaseActivity's progress
        // dialog and the handler dismisses it.
        initProgressDialog();
        order_id = getIntent().getStringExtra("order_id");
        maxValue = getIntent().getStringExtra("max");
        mPictures = new ArrayList<>();
        tvMax.setText("(最高可退款￥" + maxValue + ")");
        initBack();
        initView();
        // Must come after maxValue is read, because it parses the maximum once and the watcher
        // keeps using that value.
        initViewEditText();
    }

    @OnClick({R.id.relative_only_money, R.id.relative_goods_and_money,
            R.id.relative_reason, R.id.btn_commit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.relative_only_money:
                // Selecting a row shows its icon and hides the other one; tapping the row whose
                // icon is already shown changes nothing.
                if(ivOnlyMoney.getVisibility() != View.VISIBLE){
                    ivOnlyMoney.setVisibility(View.VISIBLE);
                    ivGoodsAndMoney.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_goods_and_money:
                if(ivGoodsAndMoney.getVisibility() != View.VISIBLE){
                    ivOnlyMoney.setVisibility(View.GONE);
                    ivGoodsAndMoney.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_reason:
                initViewChoice();
                break;
            case R.id.btn_commit:
                if (etMoney.getText().toString().trim().length() < 1) {
                    showErrorToast("请输入退款金额");
                } else if (tvReason.getText().toString().equals("请选择退款原因")) {
                    showErrorToast("请选择退款原因");
                } else if (etContent.getText().toString().trim().length() < 1) {
                    showErrorToast("请输入您的问题描述");
                } else if (etMobile.getText().toString().trim().length() < 11) {
                    showErrorToast("请输入正确的手机号码");
                } else if (thumbPictures.size() - (thumbPictures.contains(String.valueOf(R.mipmap.icon_add_photo)) ? 1 : 0) < 1) {
                    showErrorToast("至少一张图片");
                } else {
                    mPictures.clear();
                    // skip the placeholder entry (the "add photo" resource id)
                    for (String string : thumbPictures) {
                        if (!string.equals(String.valueOf(R.mipmap.icon_add_photo))) {
                            mPictures.add(string);
                        }
                    }
                    if (ivOnlyMoney.getVisibility() == View.VISIBLE) {
                        type = "0";
                    }
                    if (ivGoodsAndMoney.getVisibility() == View.VISIBLE) {
                        type = "1";
                    }
                    reason = tvReason.getText().toString();
                    gold = etMoney.getText().toString().trim();
                    problem = etContent.getText().toString().trim();
                    mobile = etMobile.getText().toString().trim();
                    // The dialog is shown before the thread starts, so the handler's dismiss
                    // always has an open dialog to close.
                    progress.show();
                    progress.setMessage("发送请求中...");
                    new Thread(applyRun).start();
                }

                break;
        }
    }

    private void initViewEditText() {
        final double max = Double.parseDouble(maxValue);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Calling setText inside onTextChanged fires this watcher again with the new text,
                // so each rewrite below is checked again on the next pass.
                if(s!= null && s.length() != 0){
                    if (s.toString().contains(".")) {
                        // Cuts the text to two decimals. For "12.345" the dot is at index 2, and 6
                        // - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34".
                        if(s.length() - 1 - s.toString().indexOf(".") > 2){
                            s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                            etMoney.setText(s);
                            etMoney.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0.", with the cursor placed after it.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        etMoney.setText(s);
                        etMoney.setSelection(2);
                    }

                    // A leading zero followed by a digit is reduced to "0", so "05" becomes "0".
                    // "0.5" is kept because its second character is the dot.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                            && !s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0,1));
                        etMoney.setSelection(1);
                    }else {
                        // Only text that neither starts nor ends with a dot is parsed, so "12."
                        // can be typed on the way to "12.5". A value above the max is replaced:
                        // with max 100, "150" becomes "100.0", which is the string form of the
                        // double.
                        if(!s.toString().trim().substring(0,1).equals(".") && !s.toString().trim().substring(s.toString().trim().length()-1, s.toString().trim().length()).equals(".")){
                            double money = Double.parseDouble(s.toString());
                            if(money > max){
                                etMoney.setText("" + max);
                                etMoney.setSelection(("" + max).length());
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

    private void initViewChoice() {
        ChoiceReasonDialog reasonDialog = new ChoiceReasonDialog(this, new ChoiceReasonDialog.Callback() {
            @Override
            public void onSubmit(String choiceText) {
                // The chosen text replaces the prompt in the reason label, and commit checks that
                // label.
                tvReason.setText(choiceText);
            }
        });
        reasonDialog.show();
    }

    /**
     * Built during activity construction on the main thread, so its messages are handled on that
     * thread and may update views.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler{

        private WeakReference<Context> reference;

        public MyHandler(Context context){
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed first for every message, whether it reports success
            // or failure.
            BaseActivity.progress.dismiss();
            switch (msg.what) {
                case 1:
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (response.isSuccess()) {
                        // On success the server's message is shown, RESULT_OK is set and the
                        // activity finishes. A refusal shows the message and leaves the activity
                        // open so the user can retry.
                        showErrorToast(response.getMsg());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showErrorToast(response.getMsg());
                    }
                    break;
                default:
                    showErrorToast();
                    break;
            }
        }
    }

    private Runnable applyRun = new Runnable() {
        @Override
        public void run() {
            BaseResponse response = null;
            try {
                HashMap<String, String> postMap = new HashMap<>();
                postMap.put("user_id", getUser_2().getUser_id());
                postMap.put("order_id", order_id);
                postMap.put("type", type);
                postMap.put("reason", reason);
                postMap.put("gold", gold);
                postMap.put("problem", problem);
                postMap.put("mobile", mobile);

                // Uploads the form fields together with the files in mPictures. Any exception here
                // or during parsing leaves response null, which sends message 5.
                String upload = HttpUtil.upload(postMap, mPictures, "http://203.0.113.40/api/user/return_goods");
                response = JsonParser.getBaseResponse(upload);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null) {
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, the keyboard is hidden if the focused view is an EditText and the touch
        // falls outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its
     * window-relative bounds. For example, an EditText at (40, 200) sized 300 by 80 spans x
     * 40..340 and y 200..280: a touch at (100, 250) returns false and one at (100, 400) returns
     * true. A touch exactly on an edge counts as outside. A null or non-EditText view returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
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
}
