/*
 * Binds Good items into rows of listitem_ranking_list through the BaseRecylerAdapter base, which
 * receives the layout and data list; convert fills each row.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.base.BaseRecylerAdapter;
import com.daltalix.spellgroup.base.MyRecylerViewHolder;
import com.daltalix.spellgroup.reponse.Good;

import java.util.List;

public class MyTextAdapter extends BaseRecylerAdapter<Good> {

    private final List<Good> list;
    private final Context mContext;

    public MyTextAdapter(BaseActivity context, List<Good> mDatas) {
        super(context, mDatas, R.layout.listitem_ranking_list);
        this.list = mDatas;
        this.mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Both texts are a fixed prefix plus the row position, e.g. position 4 gives youxin***4;
        // only the picture comes from the Good.
        holder.setText(R.id.tv_ranking, "youxin***" + position);
        holder.setText(R.id.tv_goods_name, "youxin***" + position);
        holder.setImageByUrl(mContext, R.id.iv_goods_picture, mDatas.get(position).getOriginal());
    }
}
