/*
 * Fills each row of a list of refund records with several parts: a circular avatar, a name and a
 * display time, a nested list built from the record's content, and up to four proof-image
 * thumbnails that open a full-screen image pager. getView reuses a recycled row through the
 * ViewHolder kept in its tag. For that reason each bind sets every widget it may have changed for
 * an earlier record, rather than relying on the row's starting state.
 */
package com.daltalix.spellgroup.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.adapter.RefundRecodeAdapter;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.model.refund.RefundRecodeModel;
import com.daltalix.spellgroup.ui.common.PhotoViewViewPagerActivity;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * <p>
 * 退款记录数据适配器
 * <p>
 * ================================================
 */

public class RecodeAdapter extends BaseAdapter {

    private Context mContext;
    private List<RefundRecodeModel.ResultBean.OrderServiceBean> mData;
    /**
     * Holds only the inner adapter created by the most recent getView call; each row's nested list
     * keeps its own adapter.
     */
    private RefundRecodeAdapter mAdapter;


    /**
     * The list is stored by reference, not copied; getCount and getView read it directly, so it
     * must be non-null.
     */
    public RecodeAdapter(Context context, List<RefundRecodeModel.ResultBean.OrderServiceBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so item_refund_recode is
        // inflated without attaching it to a parent and its new holder is kept in the view's tag;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_recode, null, true);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RefundRecodeModel.ResultBean.OrderServiceBean bean = mData.get(position);

        // A missing picture falls back to a fixed image URL, so a recycled row never keeps the
        // previous record's avatar.
        if (bean.getPic() != null) {
            GildeUtils.loadCircleImage(bean.getPic(), mContext, viewHolder.mIvIcon);
        } else {
            GildeUtils.loadCircleImage("https://cdn.shop.example/598988be6858b.png", mContext, viewHolder.mIvIcon);
        }

        // A null name likewise shows a fixed default name instead of leaving the old text in
        // place.
        if (bean.getNick_name() != null) {
            viewHolder.mTvName.setText(bean.getNick_name());
        } else {
            viewHolder.mTvName.setText("示例商城");
        }

        // Null and empty display times both clear the text.
        if (bean.getDisplay_time() != null && !TextUtils.isEmpty(bean.getDisplay_time())) {
            viewHolder.mTvTime.setText(bean.getDisplay_time());
        } else {
            viewHolder.mTvTime.setText("");
        }

        // A fresh inner adapter is built on each bind. Null or empty content clears the adapter.
        if (bean.getContent() != null && bean.getContent().size() > 0) {
            mAdapter = new RefundRecodeAdapter(mContext, bean.getContent());
            viewHolder.mLvTitle.setAdapter(mAdapter);
        } else {
            viewHolder.mLvTitle.setAdapter(null);
        }

        // The proof block is shown only when the wrapper and its image list both exist and the
        // list is non-empty; otherwise the whole block is hidden.
        if (bean.getProof_imgs() != null && bean.getProof_imgs().getProof_imgs() != null && bean.getProof_imgs().getProof_imgs().size() > 0) {
            viewHolder.mLlImg.setVisibility(View.VISIBLE);
            viewHolder.mTvImgTag.setText(bean.getProof_imgs().getTitle() + ":");
            // Each handled count sets the visibility of all four image views and hides the unused
            // ones; for example, two images fill mIv1 and mIv2 and set mIv3 and mIv4 to GONE.
            switch (bean.getProof_imgs().getProof_imgs().size()) {
                case 4:
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(0), mContext, viewHolder.mIv1);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(1), mContext, viewHolder.mIv2);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(2), mContext, viewHolder.mIv3);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(3), mContext, viewHolder.mIv4);
                    viewHolder.mIv1.setVisibility(View.VISIBLE);
                    viewHolder.mIv2.setVisibility(View.VISIBLE);
                    viewHolder.mIv3.setVisibility(View.VISIBLE);
                    viewHolder.mIv4.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(1), mContext, viewHolder.mIv2);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(2), mContext, viewHolder.mIv3);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(0), mContext, viewHolder.mIv1);
                    viewHolder.mIv1.setVisibility(View.VISIBLE);
                    viewHolder.mIv2.setVisibility(View.VISIBLE);
                    viewHolder.mIv3.setVisibility(View.VISIBLE);
                    viewHolder.mIv4.setVisibility(View.GONE);
                    break;

                case 2:
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(0), mContext, viewHolder.mIv1);
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(1), mContext, viewHolder.mIv2);
                    viewHolder.mIv1.setVisibility(View.VISIBLE);
                    viewHolder.mIv2.setVisibility(View.VISIBLE);
                    viewHolder.mIv3.setVisibility(View.GONE);
                    viewHolder.mIv4.setVisibility(View.GONE);
                    break;
                case 1:
                    GildeUtils.loadImage(bean.getProof_imgs().getProof_imgs().get(0), mContext, viewHolder.mIv1);
                    viewHolder.mIv1.setVisibility(View.VISIBLE);
                    viewHolder.mIv2.setVisibility(View.GONE);
                    viewHolder.mIv3.setVisibility(View.GONE);
                    viewHolder.mIv4.setVisibility(View.GONE);
                    break;
            }

            // Each thumbnail opens the pager at its own index, from 0 to 3. The listeners capture
            // this row's bean, and rebinding the row replaces them.
            viewHolder.mIv1.setOnClickListener((v) -> {
                goActivity(bean, 0);
            });

            viewHolder.mIv2.setOnClickListener((v) -> {
                goActivity(bean, 1);
            });

            viewHolder.mIv3.setOnClickListener((v) -> {
                goActivity(bean, 2);
            });

            viewHolder.mIv4.setOnClickListener((v) -> {
                goActivity(bean, 3);
            });
        } else {
            viewHolder.mLlImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Builds one BanderModel per proof-image URL in list order and sends them with the tapped
     * index as the starting page. For example, tapping mIv2 on a three-image record sends position
     * 1 and a list of three. It is reached only from the thumbnail listeners, which are set only
     * when the proof list is non-empty.
     */
    private void goActivity(RefundRecodeModel.ResultBean.OrderServiceBean bean, int pager) {

        Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
        intent.putExtra("position", pager);

        ArrayList<BanderModel> list = new ArrayList<>();
        for (int i = 0; i < bean.getProof_imgs().getProof_imgs().size(); i++) {
            BanderModel avatar = new BanderModel();
            avatar.setImage_url(bean.getProof_imgs().getProof_imgs().get(i));
            list.add(avatar);
        }

        intent.putExtra("img", list);
        mContext.startActivity(intent);

    }

    /**
     * Holds the row's views; the constructor's ButterKnife.bind call fills the annotated fields
     * from the matching ids in the inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.lv_title)
        MyListView mLvTitle;
        @Bind(R.id.tv_img_tag)
        TextView mTvImgTag;
        @Bind(R.id.iv_1)
        ImageView mIv1;
        @Bind(R.id.iv_2)
        ImageView mIv2;
        @Bind(R.id.iv_3)
        ImageView mIv3;
        @Bind(R.id.iv_4)
        ImageView mIv4;
        @Bind(R.id.ll_img)
        LinearLayout mLlImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
