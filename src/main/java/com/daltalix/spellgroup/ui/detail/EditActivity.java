/*
 * Lets the user add a shipping address or edit an existing one, then posts it to the server.
 * onCreate reads the "type" extra ("1" edits a passed Address and prefills the form, "2" adds a
 * new one) and seeds the isChecked default flag. onClick handles region picking, toggling the
 * default flag, and validating before save. Save runs the run Runnable on a new thread, which
 * builds a form map from the fields, posts it, and hands the parsed response or a failure code to
 * MyHandler. MyHandler reports the outcome, re-enables save, and on success returns RESULT_OK and
 * finishes.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Address;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.ui.my.ProvinceActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class EditActivity extends BaseActivity {
    @Bind(R.id.et_consignee_edit_activity)
    EditText etConsignee;
    @Bind(R.id.et_mobile_edit_activity)
    EditText etMobile;
    @Bind(R.id.et_address_base_edit_activity)
    EditText etAddressBase;
    @Bind(R.id.et_address_edit_activity)
    EditText etAddress;
    @Bind(R.id.rb_default_address_edit_activity)
    RadioButton rbDefaultAddress;
    @Bind(R.id.tv_save_edit_activity)
    TextView tvSave;

    private Address addressItem;
    private String type;
    /**
     * Default-address flag kept as 0 or 1. It is seeded from the address's is_default in edit
     * mode, is 0 in add mode, is flipped by the radio button, and is sent only when it is 1.
     */
    private int isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initBack();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        addressItem = (Address) intent.getSerializableExtra("addressItem");
        // In edit mode addressItem must be present and its is_default must parse as an integer. It
        // is parsed before initViewEditText because that method picks the radio label from
        // isChecked.
        if ("1".equals(type)) {
            isChecked = Integer.parseInt(addressItem.getIs_default());
            initViewEditText(addressItem);
        } else if ("2".equals(type)) {
            isChecked=0;
        }

    }

    @OnClick({R.id.et_address_base_edit_activity, R.id.rb_default_address_edit_activity, R.id.tv_save_edit_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_address_base_edit_activity:
                Intent intent = new Intent(this, ProvinceActivity.class);
                // onActivityResult does not compare this request code; it treats any OK result
                // that carries data as a region pick.
                startActivityForResult(intent, 187);
                break;
            case R.id.rb_default_address_edit_activity:
                // Incrementing and then taking mod 2 flips the flag: 0 becomes 1 and 1 becomes 0.
                // The label and checked state are then set explicitly to match.
                isChecked++;
                isChecked = isChecked % 2;
                if (isChecked == 1) {
                    rbDefaultAddress.setText("已为默认");
                    rbDefaultAddress.setChecked(true);
                } else {
                    rbDefaultAddress.setText("设为默认");
                    rbDefaultAddress.setChecked(false);
                }

                break;
            case R.id.tv_save_edit_activity:
                // The checks run in order and only the first failure is shown. The phone check is
                // by length only, so any trimmed text of 11 or more characters passes, while
                // "1380013" (7 characters) is refused.
                if (etConsignee.getText().toString().trim().length() < 1) {
                    showErrorToast("收货人姓名不能为空！");
                } else if (etMobile.getText().toString().trim().length() < 11) {
                    showErrorToast("请输入正确的电话号码！");
                } else if (etAddressBase.getText().toString().trim().length() < 1) {
                    showErrorToast("地区不能为空！");
                } else if (etAddress.getText().toString().trim().length() < 1) {
                    showErrorToast("详细地址不能为空！");
                } else if ("1".equals(type) && addressItem.getIs_default().equals("1") && isChecked == 0) {
                    showErrorToast("不能没有默认地址！");
                } else {
                    new Thread(run).start();
                    // Save stays unclickable while the request runs; MyHandler makes it clickable
                    // again on every outcome.
                    tvSave.setClickable(false);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            String countyName = data.getStringExtra("countyName");
            // The three names are joined with no separator, so "A", "B" and "C" give "ABC".
            etAddressBase.setText(provinceName + cityName + countyName);
        }
    }

    /**
     * Fills the four text fields from the address, then sets the default label and checked state
     * from isChecked. A value other than 0 or 1 leaves the radio button as laid out.
     */
    private void initViewEditText(Address addressItem) {
        etConsignee.setText(addressItem.getConsignee());
        etMobile.setText(addressItem.getMobile());
        etAddressBase.setText(addressItem.getAddress_base());
        etAddress.setText(addressItem.getAddress());
        if (isChecked == 1) {
            rbDefaultAddress.setText("已为默认");
            rbDefaultAddress.setChecked(true);
        }
        if (isChecked == 0) {
            rbDefaultAddress.setText("设为默认");
            rbDefaultAddress.setChecked(false);
        }
    }


    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // response stays null if any step throws, including the POST or the parsing, and that
            // routes to message 5 below.
            BaseResponse response = null;
            try {
                HashMap<String, String> postMap = new HashMap<>();
                postMap.put("user_id", getUser_2().getUser_id());
                String consignee = etConsignee.getText().toString().trim();
                postMap.put("consignee", consignee);
                String mobile = etMobile.getText().toString().trim();
                postMap.put("mobile", mobile);
                String address_base = etAddressBase.getText().toString().trim();
                postMap.put("address_base", address_base);
                String address = etAddress.getText().toString().trim();
                postMap.put("address", address);
                postMap.put("type", type);
                // address_id is sent only when editing. The "default" key is sent only when
                // isChecked is 1, so a non-default save omits it rather than sending 0.
                if ("1".equals(type)) {
                    postMap.put("address_id", addressItem.getAddress_id());
                }
                if (isChecked == 1) {
                    postMap.put("default", "" + isChecked );
                }
                String data = HttpUtil.getData(postMap);
                String msg = HttpUtil.postMsg(data, "http://203.0.113.40/api/goods/addEidtAddress");
                response = JsonParser.getBaseResponse(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null) {
                // A message with what 1 carries the parsed response in obj; any other what (5
                // here) means failure and carries no payload.
                handler.sendMessage(handler.obtainMessage(1, response));
            } else {
                handler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage can update views.
     */
    private MyHandler handler = new MyHandler(this);

    private class MyHandler extends Handler{

        private WeakReference<Context> reference;

        public  MyHandler(Context context){
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // On success the toast text depends on type (edit for "1", add otherwise), then
            // RESULT_OK is set and the activity finishes. If the server refuses, its msg is shown.
            // For what 5 a generic error toast is shown.
            switch (msg.what) {
                case 1:
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (response.isSuccess()) {
                        if ("1".equals(type)) {
                            showSuccessTips("修改成功");
                        } else {
                            showSuccessTips("添加成功");
                        }
                        setResult(RESULT_OK);
                        tvSave.setClickable(true);
                        finish();
                    } else {
                        showErrorToast(response.getMsg());
                        tvSave.setClickable(true);
                    }
                    break;
                default:
                    showErrorToast();
                    tvSave.setClickable(true);
                    break;
            }
        }
    }
}
