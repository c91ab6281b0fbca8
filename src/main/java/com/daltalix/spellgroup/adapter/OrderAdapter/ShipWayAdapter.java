/*
 * Lists shipping ways as rows, each showing a name and a checked or unchecked icon taken from the
 * bean's isSelect flag. A selected way also shows its self pickup point's address. A way that is
 * not selected, or that lacks a pickup point or address_base, hides that row instead. The data
 * list is kept as passed.
 */
package com.daltalix.spellgroup.adapter.OrderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.market.MarketPayDetail;

import java.util.List;

public class ShipWayAdapter extends BaseAdapter {
    Context context;
   List<MarketPayDetail.ResultBean.ShippingWayListBean> mData;

    public ShipWayAdapter(Context c, List<MarketPayDetail.ResultBean.ShippingWayListBean> data) {
        this.mData = data;
        this.context = c;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used. Each call inflates a fresh row, so no state carries over
        // between rows. With a null root, the attach flag has no effect.
        View v = LayoutInflater.from(context).inflate(R.layout.item_ship_way, null, true);
        MarketPayDetail.ResultBean.ShippingWayListBean info = mData.get(position);
        TextView nickName = (TextView) v.findViewById(R.id.name);
        TextView content = (TextView) v.findViewById(R.id.tv_detail_address_phone);
        LinearLayout ll_address = (LinearLayout) v.findViewById(R.id.ll_address);
        ImageView iv_detail_sj = (ImageView) v.findViewById(R.id.iv_detail_sj);
        nickName.setText(info.getShipping_name());
        if (info.isSelect()){
            iv_detail_sj.setImageResource(R.mipmap.icon_pay_check);
        }else
            iv_detail_sj.setImageResource(R.mipmap.icon_pay_uncheck);
        // The self point is checked for null before getAddress_base is read. The address row needs
        // selection, a self point and a non-null address_base. It then displays getAddress, not
        // address_base.
        if (info.getSelfPointBean() != null && info.isSelect()&& info.getSelfPointBean().getAddress_base()!=null){
                ll_address.setVisibility(View.VISIBLE);
                content.setText(info.getSelfPointBean().getAddress());

        }else {
            ll_address.setVisibility(View.GONE);
        }


        return v;
    }

}
