/*
 * Shows a sheet-style form for adding a delivery address or, when the "type" extra is "2", editing
 * the AddressModel passed in "addressItem". initView binds the views, fills the form, and starts a
 * background thread that loads the region tree into listArea. Tapping the area row opens a bottom
 * sheet with a three-tab AddressSelector that walks province, city and district, using position1
 * and position2 to find each sublist. The chosen ids, or the edited item's ids, are held in
 * province_id, cityName_id and district_id until getData posts the form through setAddress.
 * mOpenDialog marks the time the sheet is open so that the back key does not close the activity.
 */
package com.daltalix.spellgroup.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.AddressModel;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.address.AddressSelector;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;

public class AddressDialogActivity extends BasicActivity {
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_base_address)
    EditText et_base_address;
    @Bind(R.id.tv_address_area)
    TextView tv_address_area;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Province list whose children are cities and whose grandchildren are districts. The worker
     * thread in mRunnable writes it, and the picker on the main thread reads it.
     */
    ArrayList<AreaList> listArea;
    private String consignee;
    private String mobile;
    private String address_base;
    private String address_id;
    private String province,district;
    private String cityName;
    /**
     * position1 and position2 are the indexes of the chosen province in listArea and of the chosen
     * city in that province's children. Tabs 0 and 1 save them so that later tabs and tab switches
     * can find the right sublist.
     */
    private int position1;
    private int position2;
    private String district_id;
    private String cityName_id;
    private String province_id;
    private String type;
    private Intent intent;
    /**
     * True from the opening of initViewPopupWindow until the sheet's dismiss listener runs.
     * onKeyDown reads it.
     */
    private boolean mOpenDialog;
    private AddressModel mAddressItem;
    /**
     * Counts taps on et_mobile. Only the first tap, and only in edit mode, clears and unlocks the
     * field.
     */
    private int time = 0;
    private ArrayList mListAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);

    }

    @Override
    public void initView() {
        initApi();
        // Binding must come before initEditView, which writes into the bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        // "2" selects edit mode. Any other value falls through to the add branches here and in
        // getData.
        type = intent.getStringExtra("type");
        initEditView();
        // listArea is assigned directly from the worker thread, and the picker uses whatever the
        // field holds when it opens.
        new Thread(mRunnable).start();
    }

    //数据较慢，有时候会空指针
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            listArea = getListAddress();
        }
    };

    private void initEditView() {
        if (type.equals("2")) {
            tv_title.setText("修改的收货地址");
            // The item's region ids are copied in, so submitting without reopening the picker
            // still passes the area check in onClick.
            mAddressItem = (AddressModel) intent.getSerializableExtra("addressItem");
            address_id = mAddressItem.getAddress_id();
            tv_address_area.setText(mAddressItem.getAddress_base());
            et_name.setText(mAddressItem.getConsignee());
            et_mobile.setText(mAddressItem.getMobile());
            et_base_address.setText(mAddressItem.getAddress());
            province_id = mAddressItem.getProvince();
            cityName_id = mAddressItem.getCity();
            district_id = mAddressItem.getDistrict();
            // In edit mode the mobile field starts unfocusable, so the stored number cannot be
            // typed over until initListening's first-tap handler clears it.
            et_mobile.setCursorVisible(false);
            et_mobile.setFocusable(false);
            et_mobile.setFocusableInTouchMode(false);
        }else {
            tv_title.setText("添加的收货地址");
        }
    }

    @OnClick({R.id.rl_address, R.id.tv_submit, R.id.l_canle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                initViewPopupWindow(this);
                // The row stays unclickable while the sheet is open, so a second tap cannot stack
                // another sheet. The dismiss listener re-enables it.
                rl_address.setClickable(false);
                break;
            case R.id.tv_submit:
                consignee = et_name.getText().toString().trim();
                mobile = et_mobile.getText().toString().trim();
                address_base = et_base_address.getText().toString().trim();
                if (TextUtils.isEmpty(consignee)) {
                    showToast("收货人姓名不能为空！");
                } else if (mobile.length() < 11) {
                    showToast("请输入正确的电话号码！");
                } else if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(cityName_id) || TextUtils.isEmpty(district_id)) {
                    showToast("地区不能为空！");
                } else if (TextUtils.isEmpty(address_base)) {
                    showToast("详细地址不能为空！");
                } else {
                    // Reached only when every check above passes.
                    showLoadingDialog();
                    getData();
                }
                break;
            case R.id.l_canle:
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    private void getData() {
        HashMap<String, String> data = new HashMap<>();
        // The token comes from SPUtils, with "" as the default when none is stored.
        data.put("token", (String) SPUtils.get(mContext, "token", ""));
        data.put("consignee", consignee);
        data.put("mobile", mobile);
        data.put("address", address_base);
        data.put("province", province_id);
        data.put("city", cityName_id);
        data.put("district", district_id);
        data.put("type", type);
        // The keys cross the view names: "address" carries the street text from et_base_address,
        // while "address_base" carries the area label shown in tv_address_area.
        data.put("address_base", tv_address_area.getText().toString());
        // An edit sends the item's own default flag back unchanged. A new address is sent as "0".
        if (type.equals("2")) {
            data.put("is_default", mAddressItem.getIs_default());
        }else {
            data.put("is_default", "0");
        }
        if ("2".equals(type)) {
            data.put("address_id", address_id);
        }
        Subscription subscription = mApiWrapper.setAddress(data)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {

                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
                    @Override
                    public void onNext(BasicReponse response) {
                        if ("2".equals(type)) {
                            showToast("修改成功");
                        } else {
                            showToast("添加成功");
                        }
                        // Result code 1001, not RESULT_OK, tells the caller that a save happened.
                        setResult(1001);
                        finish();
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    private void initViewPopupWindow(Activity mContext) {
        // The flag is set before the sheet is built, so back presses during setup are also
        // ignored.
        mOpenDialog = true;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.widget_dialog_address,
                null);
        BottomSheetDialog menuWindow = new BottomSheetDialog(mContext, R.style.MyDialogActivityStyle);
        menuWindow.setCanceledOnTouchOutside(true);
        menuWindow.setContentView(mMenuView);
        AddressSelector addressSelector = (AddressSelector) mMenuView.findViewById(R.id.address);
        addressSelector.setListTextSize(15);
        ImageView iv_return = (ImageView) mMenuView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });

        // Three tabs: province, city and district.
        addressSelector.setTabAmount(3);
        addressSelector.setCities(listArea);

        // Example: tapping the third province sets position1=2 and lists listArea.get(2)'s cities.
        // Tapping its first city sets position2=0 and lists that city's districts. Tapping a
        // district writes "province city district" into tv_address_area and closes the sheet.
        addressSelector.setOnItemClickListener((addressSelector1, city, tabPosition, position) -> {
            switch (tabPosition) {
                case 0:
                    position1 = position;
                    addressSelector1.setCities(listArea.get(position).getChildren());
                    province = listArea.get(position).getRegion_name();
                    province_id = listArea.get(position).getRegion_id();
                    // The lower ids are cleared so that a stale city or district from the earlier
                    // province can never be submitted.
                    cityName_id = null;
                    district_id = null;
                    break;
                case 1:
                    position2 = position;
                    addressSelector1.setCities(listArea.get(position1).getChildren().get(position2).getChildren());
                    cityName = listArea.get(position1).getChildren().get(position2).getRegion_name();
                    cityName_id = listArea.get(position1).getChildren().get(position2).getRegion_id();
                    district_id = null;
                    break;
                case 2:
                    tv_address_area.setText(listArea.get(position1).getRegion_name() + " " + listArea.get(position1).getChildren().get(position2).getRegion_name() + " " + city.getCityName());
                    district_id = listArea.get(position1).getChildren().get(position2).getChildren().get(position).getRegion_id();
                    district = city.getCityName();
                    // Dismissing runs the dismiss listener, which restores rl_address and clears
                    // mOpenDialog.
                    menuWindow.dismiss();
                    break;
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Going back to an earlier tab reloads its list from the saved positions, so it
                // shows the levels under the last chosen province and city.
                switch (tab.getIndex()) {
                    case 0:
                        addressSelector.setCities(listArea);
                        break;
                    case 1:
                        addressSelector.setCities(listArea.get(position1).getChildren());
                        break;
                    case 2:
                        addressSelector.setCities(listArea.get(position1).getChildren().get(position2).getChildren());
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });
        // Runs on every dismissal, whether from a district pick, the return icon or an outside
        // touch, so the row and the flag are restored on each path.
        menuWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_address.setClickable(true);
                mOpenDialog = false;
            }
        });
        menuWindow.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // While the flag is set, this returns false and does not
        // finish. Otherwise it closes with the same slide-out animation as cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOpenDialog) {
                flag = false;
            } else {
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                flag = true;
            }
        } else {
            // Keys other than back get the default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void initListening() {
        et_mobile.setOnClickListener(view -> {
            // The test comes before time++, so once the first tap is counted, later taps never
            // clear the field, and in add mode taps only raise the count.
            if (time == 0&&type.equals("2")) {
                et_mobile.setText("");
                et_mobile.setFocusable(true);
                et_mobile.setCursorVisible(true);
                et_mobile.setFocusableInTouchMode(true);
                et_mobile.requestFocus();
            }
            time++;
        });
    }

}
