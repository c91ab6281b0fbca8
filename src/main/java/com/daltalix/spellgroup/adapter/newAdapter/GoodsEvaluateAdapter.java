/*
 * ListView adapter for top-level goods evaluations. Each row shows the user's avatar and name, a
 * star view, time, content, spec name and an image grid, plus a nested RecyclerView listing the
 * evaluation's follow-up entries through EvaluateItemsAdapter. getView reuses tagged holders and
 * builds fresh adapters for the grid and the nested list on every call. It also notifies an
 * optional setOnScrollListener with the row position.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.daltalix.spellgroup.model.good.EvaluatelistModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.view.MyGridView;
import com.daltalix.spellgroup.view.StarSmallEvaluateView;

import java.util.List;

public class GoodsEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluatelistModel.ResultBean.ListBeanX> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Image size passed to ImagesAdapter here and to each nested EvaluateItemsAdapter.
     */
    private int imageSize ;

    public GoodsEvaluateAdapter(Context context, List<EvaluatelistModel.ResultBean.ListBeanX> data , int imageSize) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.imageSize = imageSize ;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_evaluate, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final EvaluatelistModel.ResultBean.ListBeanX listBeanX = mData.get(position) ;

        // A missing or empty image list hides the grid. Otherwise the grid is shown with three
        // columns even for a single image, unlike the nested entries, which give a single image
        // its own width.
        if(listBeanX.getImg() == null || listBeanX.getImg().size() == 0){
            viewHolder.mGridview.setVisibility(View.GONE);
        }else{
            viewHolder.mGridview.setVisibility(View.VISIBLE);
            viewHolder.mGridview.setNumColumns(3);
            final ImagesAdapter adapter = new ImagesAdapter(mContext, listBeanX.getImg() ,imageSize);
            viewHolder.mGridview.setAdapter(adapter);

        }
        viewHolder.mTvType.setText(listBeanX.getGoods_spec_name());
        // The star value is passed minus one, e.g. a stored 5 becomes setStars(4) and a stored 1
        // becomes setStars(0).
        viewHolder.mStar.setStars(listBeanX.getStar()-1);
        viewHolder.mTvTime.setText(listBeanX.getAdd_time());
        viewHolder.mTvContent.setText(listBeanX.getContent());
        GildeUtils.loadCircleImage(listBeanX.getUser_pic(),mContext,viewHolder.mIvHead);
        viewHolder.mTvName.setText(listBeanX.getUser_nickname());
        // A new LinearLayoutManager and EvaluateItemsAdapter are created on every getView, so even
        // a recycled row's nested list shows this position's getList().
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) ;
        viewHolder.mStarececlerViewr.setLayoutManager(linearLayoutManager);
        EvaluateItemsAdapter adapters = new EvaluateItemsAdapter(mContext , mData.get(position).getList(),imageSize) ;
        viewHolder.mStarececlerViewr.setAdapter(adapters);
        // Positions 0 and 1 never notify the listener. Any later position notifies it, with a null
        // view, every time its row is built.
        if (position != 0 && position != 1 && mOnScrollListener!= null)
            mOnScrollListener.OnScroll(null, position);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView mIvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.star)
        StarSmallEvaluateView mStar;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.gridview)
        MyGridView mGridview;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.ll_1)
        LinearLayout mLl1;
        @Bind(R.id.receclerView)
        RecyclerView mStarececlerViewr;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Stores the callback that getView uses; passing null turns notifications off.
     */
    public void setOnScrollListener(setOnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Optional; getView checks it for null before calling it.
     */
    private setOnScrollListener mOnScrollListener;
    public interface setOnScrollListener{
        public void OnScroll(View view, int position);
    }

}
