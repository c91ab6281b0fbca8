/*
 * Binds goods into grid rows through BaseRecylerAdapter, which calls convert for each position.
 * convert fills the picture, name, group label and both prices from the same list that was passed
 * to the base class.
 */
package com.daltalix.spellgroup.adapter;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.base.BaseRecylerAdapter;
import com.daltalix.spellgroup.base.MyRecylerViewHolder;
import com.daltalix.spellgroup.reponse.Good;

import java.util.List;

public class GoodsRecyclerAdapter extends BaseRecylerAdapter<Good> {
    private final List<Good> list;
    private final BaseActivity mContext;

    public GoodsRecyclerAdapter(BaseActivity context, List<Good> mDatas) {
        super(context, mDatas, R.layout.item_gv_common);
        this.list = mDatas;
        this.mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Good item = list.get(position);
        holder.setImageByUrl(mContext, R.id.iv_picture, item
                .getOriginal());
        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        // Comparing from the literal means a null is_special throws nothing. A null value goes to
        // the group-size label, like any value other than "6", so a prom of 3 shows "3人团".
        if ("6".equals(item.getIs_special())) {
            holder.setText(R.id.tv_prom, "免单拼");
        } else {
            holder.setText(R.id.tv_prom, item.getProm() + "人团");
        }
        holder.setText(R.id.tv_price, "￥"
                + item.getProm_price());
        holder.setText(R.id.tv_shop_price, "￥" + item.getShop_price());
    }


}
