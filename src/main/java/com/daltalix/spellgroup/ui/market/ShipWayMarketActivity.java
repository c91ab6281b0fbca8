/*
 * Lets the user pick a pickup point from a list passed in the intent, optionally narrowed by a
 * province, city and district chosen in a bottom sheet. onCreate copies the "data" extra into
 * mList, which the adapter displays, and starts a thread that loads the region tree into listArea.
 * Tapping the address text opens the sheet. Each pick there records positions and ids in fields
 * and calls initList, which refills mList from the unfiltered mData. Tapping a row returns that
 * point under "addressItem" with result code 1005 and closes the screen.
 */
package com.daltalix.spellgroup.ui.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.market.MarketPayDetail;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.ui.adapter.ShipAddressAdapter;
import com.daltalix.spellgroup.view.address.AddressSelector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipWayMarketActivity extends BasicActivity {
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
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.lv_ship_way)
    ListView mLvShipWay;
    @Bind(R.id.status_bar)
    View mStatusBar;
    /**
     * mData keeps the full list from the intent. mList is the filtered subset the adapter reads,
     * so it is changed in place and never replaced.
     */
    private List<MarketPayDetail.ResultBean.SelfPointBean> mData;
    private List<MarketPayDetail.ResultBean.SelfPointBean> mList = new ArrayList<>();
    private ShipAddressAdapter mAddressAdapter;
    /**
     * The region tree is assigned by mRunnable on a background thread and is null until that
     * assignment happens.
     */
    ArrayList<AreaList> listArea;

    /**
     * Builds and shows a three-tab picker in a bottom sheet, where tab 0 lists provinces, tab 1
     * lists cities and tab 2 lists districts, all read from listArea.
     */
    private void initViewPopupWindow(Activity mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(
                R.layout.widget_dialog_address, null);
        BottomSheetDialog menuWindow = new BottomSheetDialog(
                mContext, R.style.MyDialogActivityStyle);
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

        addressSelector.setTabAmount(3);
        addressSelector.setCities(listArea);
        // Each branch goes one level deeper into listArea using the saved positions, updates the
        // address text and filters the list. For example, picking the second province sets
        // position1 to 1, shows that province's children as cities, and keeps only points whose
        // province equals its region id.
        addressSelector.setOnItemClickListener((selector, city, tabPosition, position) -> {
            switch (tabPosition) {
                case 0:
                    position1 = position;
                    mTvAddress.setText(listArea.get(position1).getRegion_name());

                    selector.setCities(listArea.get(position).getChildren());
                    province = listArea.get(position).getRegion_name();
                    province_id = listArea.get(position).getRegion_id();
                    initList(0, province_id);
                    break;
                case 1:
                    position2 = position;
                    // The city is looked up through both position1 and position2, so taps on tabs
                    // 0 and 1 must already have set them.
                    mTvAddress.setText(listArea.get(position1).getRegion_name() + " " + ((AreaList) listArea.get(position1).getChildren().get(position2)).getRegion_name());

                    selector.setCities(((AreaList) listArea.get(position1).getChildren().get(position2)).getChildren());
                    cityName = ((AreaList) listArea.get(position1).getChildren().get(position2)).getRegion_name();
                    cityName_id = ((AreaList) listArea.get(position1).getChildren().get(position2)).getRegion_id();
                    initList(1, cityName_id);
                    break;
                case 2:
                    mTvAddress.setText(listArea.get(position1).getRegion_name() + " "
                            + ((AreaList) listArea.get(position1).getChildren().get(position2)).getRegion_name()
                            + " " + city.getCityName());
                    // The district id is read from the tree at the clicked position within the
                    // chosen city, while the displayed district name comes from the clicked item
                    // itself.
                    district_id = ((AreaList) ((AreaList) listArea.get(position1).getChildren().get(position2)).getChildren().get(position)).getRegion_id();
                    district = city.getCityName();
                    initList(2, district_id);
                    // Only a district pick closes the sheet. Province and city picks leave it open
                    // for the next level.
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }

        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Switching back to an earlier tab reloads that level from listArea using the
                // saved positions. It does not change the filter already applied to the list.
                switch (tab.getIndex()) {
                    case 0:

                        selector.setCities(listArea);
                        break;
                    case 1:
                        selector.setCities(listArea.get(position1).getChildren());
                        break;
                    case 2:
                        selector.setCities(((AreaList) listArea.get(position1).getChildren().get(position2)).getChildren());
                        break;
                }

            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
        // The address text is made clickable again whenever the sheet closes, whether by a
        // district pick, the return icon or a touch outside.
        menuWindow.setOnDismissListener(dialog -> {
            mTvAddress.setClickable(true);
        });

        menuWindow.show();
    }

    /**
     * These fields hold the last chosen region names and ids. position1 and position2 index the
     * chosen province in listArea and the chosen city among its children.
     */
    private String province;
    private String province_id;
    private String cityName;
    private String cityName_id;
    private String district;
    private String district_id;
    private int position1, position2;


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            listArea = getListAddress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ship_way);
        ButterKnife.bind(this);
        setTitle("选择配送点");
        initBack();
        // Region loading runs alongside the rest of onCreate, so listArea may still be unset when
        // the user first taps the address text.
        new Thread(mRunnable).start();
        mData = (List<MarketPayDetail.ResultBean.SelfPointBean>) getIntent().getSerializableExtra("data");
        // The adapter is given mList itself. Later changes to mList followed by
        // notifyDataSetChanged therefore refresh the rows.
        mAddressAdapter = new ShipAddressAdapter(mContext, mList);
        mLvShipWay.setAdapter(mAddressAdapter);
        mList.addAll(mData);
        // With no points, the empty-state text is shown in place of the list.
        if (mList.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            mLvShipWay.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mLvShipWay.setVisibility(View.GONE);
        }
        mAddressAdapter.notifyDataSetChanged();
        mLvShipWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // position indexes mList, the currently filtered list, so the returned point
                // matches the row that was tapped.
                mBundle.putSerializable("addressItem", (Serializable) mList.get(position));
                intent.putExtras(mBundle);
                setResult(1005, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    // Filters the pickup points by region: 0 province, 1 city, otherwise district
    private void initList(int tag, String quyu) {
        // Filtering always starts from mData, not the previous result. A city pick after a
        // province pick therefore filters the full list by city alone.
        mList.clear();
        // The region id is compared with equals against the point's own province, city or district
        // value, so only exact string matches are kept.
        if (tag == 0) {
            for (MarketPayDetail.ResultBean.SelfPointBean datum : mData) {
                if (datum.getProvince().equals(quyu)) {
                    mList.add(datum);
                }
            }
        } else if (tag == 1) {
            for (MarketPayDetail.ResultBean.SelfPointBean datum : mData) {
                if (datum.getCity().equals(quyu)) {
                    mList.add(datum);
                }
            }
        } else {
            for (MarketPayDetail.ResultBean.SelfPointBean datum : mData) {
                if (datum.getDistrict().equals(quyu)) {
                    mList.add(datum);
                }
            }
        }
        // This applies the same list versus empty-text toggle as onCreate, now for the filtered
        // result.
        mAddressAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            mLvShipWay.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mLvShipWay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_address)
    public void onViewClicked() {
        // The sheet is rebuilt with fresh listeners on every click, so it always starts again at
        // the province tab.
        initViewPopupWindow(mContext);
    }
}
