/*
 * Binds goods into ranking-list rows through BaseRecylerAdapter, which calls convert for each
 * position. Both text fields get a masked label built from the position, so row 3 reads
 * "member***3". The picture is loaded from the item's original image URL.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.base.BaseRecylerAdapter;
import com.daltalix.spellgroup.base.MyRecylerViewHolder;
import com.daltalix.spellgroup.reponse.Good;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsPromAdapter extends BaseRecylerAdapter<Good> {
    private final List<Good> list;
    private final Context mContext;


    public GoodsPromAdapter(BaseActivity context, List<Good> mDatas) {
        super(context, mDatas, R.layout.listitem_ranking_list);
        this.list = mDatas;
        mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_ranking, "member***" + position);
        holder.setText(R.id.tv_goods_name, "member***" + position);
        // mDatas here is the inherited field, because the constructor parameter of that name is
        // out of scope.
        holder.setImageByUrl(mContext,R.id.iv_goods_picture, mDatas.get(position).getOriginal());
    }


}
