/*
 * Lets the user add or edit a delivery address: "type" "1" fills the form from the Address extra
 * and edits it, while "2" starts with the default flag off. The area field opens ProvinceActivity
 * for a result, and the returned province, city and county names are joined into that field. The
 * radio button toggles isChecked between 0 and 1. Save runs a chain of checks before getData posts
 * the form with addEidtAddress. The save view is disabled once a request is sent, and either
 * callback enables it again.
 */
package com.daltalix.spellgroup.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.Address;
import com.daltalix.spellgroup.reponse.BaseReponse;

import java.util.HashMap;

import rx.Subscription;

public class AddressEditActivity extends BaseActivity {
    @Bind(R.id.tv_save_edit_activity)
    TextView tvSave;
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
    @Bind(R.id.title)
    TextView tv_title;
    /**
     * 1 when the address should be the default, 0 otherwise. The radio button toggles it, and the
     * save checks and getData read it.
     */
    private int isChecked;
    private String type;
    private Address addressItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        tv_title.setText("收货地址");

        initApi();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        addressItem = (Address) intent.getSerializableExtra("addressItem");
        if ("1".equals(type)) {
            // is_default must be decimal text, or parseInt throws. A "1" shows the button as
            // already default.
            isChecked = Integer.parseInt(addressItem.getIs_default());
            initViewEditText(addressItem);
        } else if ("2".equals(type)) {
            // Add mode starts unchecked and skips initViewEditText, so the fields keep their
            // layout contents.
            isChecked = 0;
        }

    }


    private void initViewEditText(Address addressItem) {
        etConsignee.setText(addressItem.getConsignee());
        etMobile.setText(addressItem.getMobile());
        etAddressBase.setText(addressItem.getAddress_base());
        etAddress.setText(addressItem.getAddress());
        // A value other than 0 or 1 leaves the button's text and state as the layout set them.
        if (isChecked == 1) {
            rbDefaultAddress.setText("已为默认");
            rbDefaultAddress.setChecked(true);
        }
        if (isChecked == 0) {
            rbDefaultAddress.setText("设为默认");
            rbDefaultAddress.setChecked(false);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }


    @OnClick({R.id.back, R.id.et_address_base_edit_activity, R.id.rb_default_address_edit_activity, R.id.tv_save_edit_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_address_base_edit_activity:
                Intent intent = new Intent(AddressEditActivity.this, ProvinceActivity.class);
                // onActivityResult does not compare request code 187, so any RESULT_OK reply that
                // carries data is read as an area.
                startActivityForResult(intent, 187);

                break;
            case R.id.rb_default_address_edit_activity:
                isChecked++;
                // Example: 0 becomes 1, and 1 becomes 2 % 2 = 0, so the value stays 0 or 1 after
                // each tap.
                isChecked = isChecked % 2;
                if (isChecked == 1) {
                    rbDefaultAddress.setText("已为默认");
                    // A RadioButton cannot be unchecked by tapping it, so its state is set
                    // explicitly from isChecked in both branches.
                    rbDefaultAddress.setChecked(true);
                } else {
                    rbDefaultAddress.setText("设为默认");
                    rbDefaultAddress.setChecked(false);
                }
                break;
            case R.id.tv_save_edit_activity:
                if (etConsignee.getText().toString().trim().length() < 1) {
                    showToast("收货人姓名不能为空！");

                } else {
                    String mobile = etMobile.getText().toString();
                    // Spaces are removed before the length test, so a 13-character entry with two
                    // spaces counts as 11. getData only trims, so it still sends the inner spaces.
                    mobile = mobile.replace(" ", "");
                    if (mobile.trim().length() < 11) {
                        showToast("请输入正确的电话号码！");
                    } else {
                        if (etAddressBase.getText().toString().trim().length() < 1) {
                            showToast("地区不能为空！");

                        } else {
                            if (etAddress.getText().toString().trim().length() < 1) {
                                showToast("详细地址不能为空！");
                            } else {
                                if ("1".equals(type)) {
                                    // Editing the current default and unticking it is refused. The
                                    // break leaves the switch before save is disabled, so save
                                    // stays clickable.
                                    if (addressItem.getIs_default().equals("1")) {
                                        if (isChecked == 0) {
                                            showToast("不能没有默认地址！");
                                            break;
                                        } else {
                                            getData();

                                        }
                                    } else {
                                        getData();

                                    }

                                } else {
                                    getData();
                                }
                                // The reply, saved or refused, makes save clickable again.
                                tvSave.setClickable(false);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves the field unchanged.
        if (null != data) {
            if (resultCode == RESULT_OK) {
                String provinceName = data.getStringExtra("provinceName");
                String cityName = data.getStringExtra("cityName");
                String countyName = data.getStringExtra("countyName");
                // The names are joined with no separator.
                etAddressBase.setText(provinceName + "" + cityName + "" + countyName);
            }
        }
    }

    private void getData() {
        HashMap<String, String> data = new HashMap<>();
        // The user id comes from getUser_2, not from a token.
        data.put("user_id", getUser_2().getUser_id());
        String consignee = etConsignee.getText().toString().trim();
        data.put("consignee", consignee);
        String mobile = etMobile.getText().toString().trim();
        data.put("mobile", mobile);
        String address_base = etAddressBase.getText().toString().trim();
        data.put("address_base", address_base);
        String address = etAddress.getText().toString().trim();
        data.put("address", address);
        data.put("type", type);
        if ("1".equals(type)) {
            // Only an edit sends address_id. Without it the request describes a new address.
            data.put("address_id", addressItem.getAddress_id());
        }
        // "default" is sent only as "1". An unticked box sends no default key at all.
        if (isChecked == 1) {
            data.put("default", isChecked + "");

        }
        Subscription subscription = mApiWrapper.addEidtAddress(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse>() {

                    @Override
                    public void onError(BaseReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                        tvSave.setClickable(true);
                    }

                    @Override
                    public void onNext(BaseReponse response) {
                        if ("1".equals(type)) {
                            showToast("修改成功");
                        } else {
                            showToast("添加成功");

                        }
                        // RESULT_OK tells the caller that the save succeeded.
                        setResult(Activity.RESULT_OK);
                        tvSave.setClickable(true);
                        finish();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
