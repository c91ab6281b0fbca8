/*
 * Lets a market account edit its contact name, contact info, market name, region and street
 * address. On creation a background thread loads the region tree, then requests the current record
 * with the stored token and fills the fields, turning the province, city and district ids into a
 * readable region line. Tapping that line opens a bottom sheet that walks the three-level tree and
 * records new ids. The submit button checks the fields and posts them, saving the new market name
 * and closing the screen on success.
 */
package com.daltalix.spellgroup.ui.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.market.MarketBean;
import com.daltalix.spellgroup.model.market.MarketInfo;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;
import com.daltalix.spellgroup.view.address.AddressSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class MarketInfoActivity extends BasicActivity {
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
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_market_tel)
    EditText mTvMarketTel;
    @Bind(R.id.tv_market_name)
    EditText mTvMarketName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_address_detail)
    EditText mTvAddressDetail;
    private String province;
    private String cityName;
    private String district;
    /**
     * Region tree of provinces, each with city children, each with district children. It is filled
     * by mRunnable and read by initAddress and the address sheet, so both depend on it being
     * loaded first.
     */
    ArrayList<AreaList> listArea;
    /**
     * Indexes into listArea of the province and city last picked in the sheet; tabs 1 and 2
     * rebuild their lists through them.
     */
    private int position1;
    private int position2;
    private boolean mOpenDialog;
    /**
     * Ids of the current region, set first from the server record and then replaced by picks in
     * the sheet; submit refuses to send while any of the three is empty.
     */
    private String province_id;
    private String cityName_id;
    private String district_id;
    private String province_ids;
    private String cityName_ids;
    private String district_ids;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        setContentView(R.layout.activity_info_market);
        ButterKnife.bind(this);
        mTvTitle.setText("修改超市资料");
        initApi();
        initBack();
        mIvLeft.setVisibility(View.VISIBLE);
        // Region loading runs off the UI thread, and getMarketInfo starts only after it returns,
        // so initAddress sees a filled listArea.
        new Thread(mRunnable).start();
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            listArea = getListAddress();
            getMarketInfo();
        }
    };

    private void getMarketInfo() {
        Map<String, String> map = new HashMap<>();
        // The token saved under market_token identifies the account; an empty string is sent when
        // none is stored.
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        Subscription subscription = mApiWrapper.getMarketInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketInfo>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<MarketInfo> rs) {
                        // The four text fields come straight from the result, while the region is
                        // resolved separately because the record holds ids rather than names.
                        mEtName.setText(rs.getData().getResult().getContacts());
                        mTvMarketTel.setText(rs.getData().getResult().getContacts_info());
                        mTvMarketName.setText(rs.getData().getResult().getChaoshi_name());
                        mTvAddressDetail.setText(rs.getData().getResult().getChaoshi_address());
                        initAddress(rs.getData().getResult());
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds the region line by nested search: the province id among top entries, then the city
     * among its children, then the district among those. Names are joined with no separator,
     * unlike the spaced text the sheet writes. A missing city stops after the province name, a
     * missing district stops after the city name, and a missing province leaves the line empty.
     * Example: province and city match but no district matches, so the line is the province name
     * directly followed by the city name.
     */
    private void initAddress(MarketInfo.ResultBean result) {
        province_id = result.getProvince();
        cityName_id = result.getCity();
        district_id = result.getDistrict();
        StringBuilder sb = new StringBuilder();
        A:
        for (AreaList l : listArea) {
            //查找省
            if (l.getRegion_id().equals(result.getProvince())) {
                sb.append(l.getRegion_name());
                //查找市
                for (AreaList ll : l.getChildren()) {
                    if (ll.getRegion_id().equals(result.getCity())) {
                        sb.append(ll.getRegion_name());
                        //查找区
                        for (AreaList lll : ll.getChildren()) {
                            if (lll.getRegion_id().equals(result.getDistrict())) {
                                sb.append(lll.getRegion_name());
                                // break A leaves all three loops at once; the plain break below
                                // ends the province scan after the single matching province.
                                break A;
                            }
                        }
                        break A;
                    }
                }
                break;
            }
        }
        mTvAddress.setText(sb);
    }

    @Override
    public void initListening() {

    }

    @OnClick({R.id.tv_address, R.id.btn_login_login_activity})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_address:
                initViewPopupWindow(mContext);
                // The region line stays unclickable while the sheet is open, so a second tap
                // cannot open another sheet; the sheet's dismiss listener makes it clickable
                // again.
                mTvAddress.setClickable(false);
                break;
            case R.id.btn_login_login_activity:
                // Checks run in the order contact, contact info, market name, street address, and
                // stop at the first field that is empty after trimming, showing a toast. The
                // region ids are checked last.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    showToast("请输入联系人");
                } else if (TextUtils.isEmpty(mTvMarketTel.getText().toString().trim())) {
                    showToast("请输入联系方式");
                } else if (TextUtils.isEmpty(mTvMarketName.getText().toString().trim())) {
                    showToast("请输入超市名称");
                } else if (TextUtils.isEmpty(mTvAddressDetail.getText().toString().trim())) {
                    showToast("请输入详细收货地址");
                } else {
                    // All three ids are needed, and picking a province or city clears the lower
                    // ids, so a half-finished pick in the sheet ends here with a toast.
                    if (!TextUtils.isEmpty(province_id) && !TextUtils.isEmpty(cityName_id) && !TextUtils.isEmpty(district_id)) {
                        register();
                    } else {
                        showToast("地区不能为空！");
                    }
                }
                break;
        }
    }

    private void register() {
        // Sends the trimmed fields and the three region ids with the stored token.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", (String) SPUtils.get(mContext, "market_token", ""));
        map.put("contacts", mEtName.getText().toString().trim());
        map.put("contacts_info", mTvMarketTel.getText().toString().trim());
        map.put("chaoshi_name", mTvMarketName.getText().toString().trim());
        map.put("province", province_id);
        map.put("city", cityName_id);
        map.put("district", district_id);
        map.put("chaoshi_address", mTvAddressDetail.getText().toString().trim());
        Subscription subscription = mApiWrapper.updateInfo(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<MarketBean>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<MarketBean> rs) {
                        // The new market name is saved under market_name before the screen closes,
                        // so later readers of that key get the updated name.
                        SPUtils.put(mContext, "market_name", mTvMarketName.getText().toString().trim());
                        MarketInfoActivity.this.finish();
                    }
                }));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a bottom sheet holding the address selector with three tabs, starting from the top
     * level of listArea, which must already be loaded.
     */
    private void initViewPopupWindow(Activity mContext) {
        mOpenDialog = true;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.widget_dialog_address, null);
        final BottomSheetDialog menuWindow = new BottomSheetDialog(mContext, R.style.MyDialogActivityStyle);
        menuWindow.setCanceledOnTouchOutside(true);
        menuWindow.setContentView(mMenuView);
        final AddressSelector addressSelector =
                (AddressSelector) mMenuView.findViewById(R.id.address);
        addressSelector.setListTextSize(15);
        ImageView iv_return = (ImageView) mMenuView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        addressSelector.setTabAmount(3);
        addressSelector.setCities(listArea);
        // position1 and position2 record the province and city picked. Later levels index the tree
        // through them. Picking a province clears the city and district ids, and picking a city
        // clears the district id, until the lower levels are picked again.
        addressSelector.setOnItemClickListener((selector, city, tabPosition, position) -> {
            // tabPosition is the level just picked and position is the index within that level's
            // list.
            switch (tabPosition) {
                case 0:
                    position1 = position;
                    selector.setCities(listArea.get(position).getChildren());
                    province = listArea.get(position).getRegion_name();
                    province_id = listArea.get(position).getRegion_id();
                    cityName_id = null;
                    district_id = null;
                    break;
                case 1:
                    position2 = position;
                    selector.setCities(
                            listArea.get(position1).getChildren().get(position2).getChildren());
                    cityName = listArea.get(position1).getChildren().get(position2).getRegion_name();
                    cityName_id = listArea.get(position1).getChildren().get(position2).getRegion_id();
                    district_id = null;
                    break;
                case 2:
                    // Picking a district completes the region: the line shows the three names
                    // separated by spaces, the district id is read from the tree through the saved
                    // indexes, and the sheet closes.
                    mTvAddress.setText(listArea.get(position1).getRegion_name() + " " +
                            listArea.get(position1).getChildren().get(position2).getRegion_name() + " " + city.getCityName());
                    //获取区的region_id
                    district_id = listArea.get(position1).getChildren().get(position2).getChildren().get(position).getRegion_id();
                    district = city.getCityName();
                    menuWindow.dismiss();
                    break;
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to an earlier tab refills it from the tree through the stored
                // indexes, so the list matches the province and city picked before.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(listArea);
                        break;
                    case 1:
                        selector.setCities(listArea.get(position1).getChildren());
                        break;
                    case 2:
                        selector.setCities(
                                listArea.get(position1).getChildren().get(position2).getChildren());
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
        // Runs however the sheet closes, whether by a district pick, the return icon or a touch
        // outside, and restores the region line's click.
        menuWindow.setOnDismissListener(dialog -> {
            mTvAddress.setClickable(true);
            mOpenDialog = false;
        });
        menuWindow.show();
    }

}
