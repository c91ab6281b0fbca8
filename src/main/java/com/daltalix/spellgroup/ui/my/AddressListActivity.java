/*
 * Shows the user's delivery addresses and lets them add, edit, delete or set a default one, or
 * pick one when started with launch "0". initView binds the views, attaches the adapter to mData,
 * starts the address request and starts the region request on a separate thread. Each request is a
 * subscription added to mCompositeSubscription. Delete and set-default both reload through getData
 * on success. Add and edit open AddressDialogActivity with type "1" or "2", and a matching result
 * code coming back also triggers a reload.
 */
package com.daltalix.spellgroup.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.AddressSlideAdapter;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.AddressListModel;
import com.daltalix.spellgroup.model.user.AddressModel;
import com.daltalix.spellgroup.model.user.AreaListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.MyListView;
import com.daltalix.spellgroup.view.dialog.SureOrCancelsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 功能:收货地址列表
 */
public class AddressListActivity extends BasicActivity {
    /**
     * Codes passed to startActivityForResult; onActivityResult compares the returned result code
     * against both of them.
     */
    public static final int REQUEST_CODE_UPDATE = 1000;
    public static final int REQUEST_CODE_ADD = 1001;
    @Bind(R.id.lv_listview)
    MyListView lv_listview;
    @Bind(R.id.rl_no_message)
    LinearLayout rl_no_message;
    @Bind(R.id.sc_address_list)
    ScrollView sc_address_list;
    /**
     * Last list received from the server, kept apart from mData, which is the list the adapter
     * actually displays.
     */
    private List<AddressModel> addresses;
    private String launch;
    private AddressSlideAdapter adapter;//普通listview适配器
    /**
     * The adapter is given this same list instance, so it is changed in place with clear and
     * addAll and must not be reassigned.
     */
    private List<AddressModel> mData = new ArrayList<>();
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setTitle("收货地址");
        initBack();
        initVisibilityBack(View.VISIBLE);
    }

    @Override
    public void initView() {
        initApi();
        // Views must be bound before lv_listview is used a few lines below, since the field is
        // null until bind runs.
        ButterKnife.bind(this);
        // launch is only set here, so initListening relies on initView having run first.
        launch = getIntent().getStringExtra("launch");
        adapter = new AddressSlideAdapter(this, mData);
        lv_listview.setAdapter(adapter);
        showLoadingDialog();
        getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                appRegionList();
            }
        }).start();
    }

    @OnClick({R.id.ll_add_address, R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            //添加地址
            case R.id.ll_add_address:
            // Both add entries fall through to the same code, which opens the editor in add mode:
            // type "1" and no address item.
            case R.id.tv_add_address:
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "1");
                Intent intent = new Intent(this, AddressDialogActivity.class);
                intent.putExtras(mBundle);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    @Override
    public void initListening() {
        //选择收货地址
        if (launch.equals("0")) {
           lv_listview.setOnItemClickListener((adapterView, view, i, l) -> {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("addressItem", mData.get(i));
                intent.putExtras(mBundle);
                setResult(1005, intent);
                finish();
            });

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取收货地址列表
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The session token is read from stored preferences under the key "token".
        map.put("token", (String) SPUtils.get(mContext, "token", ""));

        Subscription subscription = mApiWrapper.getAddressList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<AddressListModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<AddressListModel> response) {
                        // A successful load replaces what is shown. On error, only the server
                        // message is shown and the current list stays as it is.
                        addresses = response.getData().getResult().getList();
                        initViewListView(addresses);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取地区列表
     */
    private void appRegionList() {
        Map<String, String> map = new HashMap<>();
        map.put("region_type", "4");
        Subscription subscription = mApiWrapper.getAreaList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<AreaListModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<AreaListModel> response) {
                        // Only a non-null, non-empty region result is passed on to setListArea; an
                        // empty one is ignored without a message.
                        if (response.getData().getResult() != null && response.getData().getResult().size() > 0) {
                            setListArea(response.getData().getResult());
                        }
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 删除收货地址
     */
    private void delete(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("address_id", addressId);
        Subscription subscription = mApiWrapper.delAddress(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        showToast("删除成功");
                        // The deleted row disappears only through this reload; nothing is removed
                        // from mData locally.
                        getData();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * 初始化地址列表
     *
     * @param addresses
     */
    private void initViewListView(List<AddressModel> addresses) {
        // A null or empty list hides the scroll view and shows the empty-state panel. In that
        // branch, mData and the adapter are left untouched.
        if (addresses != null && addresses.size() > 0) {
            mData.clear();
            mData.addAll(addresses);
            rl_no_message.setVisibility(View.GONE);
            sc_address_list.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            sc_address_list.setVisibility(View.GONE);
            rl_no_message.setVisibility(View.VISIBLE);
        }

        // These listeners are set again on every load. Each reads mData at tap time, so the
        // position indexes the list from the latest successful load.
        adapter.setOnDelClickLitener(position -> {
            // The delete request is sent only after the user confirms in this dialog.
            SureOrCancelsDialog sureOrCancelsDialog = new SureOrCancelsDialog(mContext, "确定要删除此收货地址吗？", new SureOrCancelsDialog.SureButtonClick() {
                @Override
                public void onSureButtonClick() {
                    delete(mData.get(position).getAddress_id());
                }
            });
            sureOrCancelsDialog.show();
        });
        adapter.setOnEditClickLitener(position -> open(mData.get(position)));
        adapter.setOnDefaultClickLitener(position -> {
            // The loading dialog is shown before the request. On success, getData reloads the list
            // so the new default appears as the server reports it.
            showLoadingDialog();
            setAddressDefault(mData.get(position).getAddress_id());
        });
    }

    /**
     * 默认地址
     *
     * @param address_id
     */
    private void setAddressDefault(String address_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("address_id", address_id);
        Subscription subscription = mApiWrapper.defaultAddress(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse response) {
                        getData();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode: a child finishing with 1000 or 1001 clears the cached
        // response list and reloads, while any other result code leaves the list alone.
        switch (resultCode) {
            case REQUEST_CODE_UPDATE:
            case REQUEST_CODE_ADD:
                if (addresses != null) {
                    addresses.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Activity跳转
     *
     * @param item
     */
    private void open(AddressModel item) {
        // Edit mode passes type "2" together with the address to edit. It is started with
        // REQUEST_CODE_ADD, the same as the add flow.
        Bundle mBundle = new Bundle();
        mBundle.putString("type", "2");
        mBundle.putSerializable("addressItem", item);
        Intent intent = new Intent(this, AddressDialogActivity.class);
        intent.putExtras(mBundle);
        startActivityForResult(intent, REQUEST_CODE_ADD);
        this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
