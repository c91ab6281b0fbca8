/*
 * Delivery-area screen that lists the ShipAddress entries passed in by the calling screen.
 * onCreate inflates the layout, binds the views, sets the title and back button, reads the list
 * from the "data" extra and gives it to a ShipAdapter attached to the list view. initView and
 * initListening are left empty, because all setup happens in onCreate.
 */
package com.daltalix.spellgroup.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.ShipAdapter;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.market.MarketPayDetail;
import com.daltalix.spellgroup.model.market.ShipAddress;
import com.daltalix.spellgroup.ui.adapter.ShipAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShipWayActivity extends BasicActivity {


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
    @Bind(R.id.lv_ship_way)
    ListView mLvShipWay;
    /**
     * Starts empty and is only handed to mAddressAdapter in onCreate.
     */
    private List<MarketPayDetail.ResultBean.SelfPointBean> mList = new ArrayList<>();
    private List<ShipAddress> mData;

    private ShipAddressAdapter mAddressAdapter;


    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_ways);
        ButterKnife.bind(this);
        setTitle("配送区域");
        initBack();

        // Unchecked cast of the serializable "data" extra; the caller must put a List of
        // ShipAddress under that key, and the value is null if the extra is absent.
        mData = (List<ShipAddress>) getIntent().getSerializableExtra("data");

        mAddressAdapter = new ShipAddressAdapter(mContext, mList);

        // mData goes straight to the adapter without a null check, so whatever the adapter does
        // with a null list decides what an absent extra produces.
        ShipAdapter shipAdapter = new ShipAdapter(mData, mContext);
        mLvShipWay.setAdapter(shipAdapter);
    }


}
