/*
 * List adapter that renders follow-up evaluation entries in three row layouts, chosen per entry.
 * getItemViewType classifies each entry from its op_type and is_append strings. For a new row,
 * getView inflates the matching layout and tags it with a holder; for a recycled row, it reuses
 * the tagged holder. It then fills that holder from the entry. Entries with images fill a
 * MyGridView through an ImagesAdapter built with the size given to the constructor.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.EvaluatelistModel;
import com.daltalix.spellgroup.util.GildeUtils;
import com.daltalix.spellgroup.util.StringUtil;
import com.daltalix.spellgroup.view.MyGridView;

import java.util.List;

public class EvaluateItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * One row per entry; getCount reads its size directly, so the list must not be null.
     */
    private List<EvaluatelistModel.ResultBean.ListBeanX.ListBean> mData;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged to every ImagesAdapter this adapter creates.
     */
    private int size ;
    public EvaluateItemAdapter(Context context, List<EvaluatelistModel.ResultBean.ListBeanX.ListBean> mData , int size) {
        this.mContext = context;
        this.size = size ;
        this.mData = mData ;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getViewTypeCount() {
        // view types returned by getItemViewType are 1..3
        return 4 ;
    }

    /**
     * Example: op_type "1" with is_append "1" gives 2, op_type "1" with any other is_append gives
     * 1, and any other op_type gives 3 without reading is_append. Both fields are compared by
     * calling equals on the stored value, so a null op_type, or a null is_append when op_type is
     * "1", throws.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1 ;
        if (mData.get(position).getOp_type().equals("1")){
            if (mData.get(position).getIs_append().equals("1")){
                type = 2 ;
            }else {
                type = 1 ;
            }
        }else{
            type = 3 ;
        }
         return type ;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * The view type is recomputed in each phase. getViewTypeCount lets the list recycle rows only
     * within the same type, so a convertView's tag is the holder class for the current type, which
     * keeps the casts valid. Exactly one holder local is non-null after the first two switches.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder1 holder1 = null ;
        ViewHolder2 holder2 = null ;
        ViewHolder3 holder3 = null ;
        if (view == null) {
            switch (getItemViewType(position)){
                case 1:
                    // Inflated with no parent, so the list supplies the row's layout params when
                    // it attaches the row.
                    view = mInflater.inflate(R.layout.item_evaluate_1, null);
                    holder1 = new ViewHolder1(view) ;
                    view.setTag(holder1);
                    break ;
                case 2:
                    view = mInflater.inflate(R.layout.item_evaluate_2, null);
                    holder2 = new ViewHolder2(view) ;
                    view.setTag(holder2);
                    break ;
                case 3:
                    view = mInflater.inflate(R.layout.item_evaluate_3, null);
                    holder3 = new ViewHolder3(view) ;
                    view.setTag(holder3);
                    break ;
            }

        } else {
            switch (getItemViewType(position)){
                case 1:
                    holder1 = (ViewHolder1) view.getTag() ;
                    break ;
                case 2:
                    holder2 = (ViewHolder2) view.getTag() ;
                    break ;
                case 3:
                    holder3 = (ViewHolder3) view.getTag() ;
                    break ;
            }
        }
      final EvaluatelistModel.ResultBean.ListBeanX.ListBean listBeanX = mData.get(position) ;
      switch (getItemViewType(position)){
          case 1:
              GildeUtils.loadCircleImage(listBeanX.getUser_pic(),mContext,holder1.mIvHead);
              holder1.mTvName.setText(listBeanX.getUser_nickname());
              holder1.mTvTime.setText(listBeanX.getAdd_time());
              holder1.mTvContent.setText(listBeanX.getContent());
              holder1.mTvType.setText(listBeanX.getGoods_spec_name());
              // A missing or empty image list hides the grid. Visibility is set in both branches
              // so that a recycled row never keeps the previous entry's state.
              if (mData.get(position).getImg()==null||mData.get(position).getImg().size()==0){
                  holder1.mGridview.setVisibility(View.GONE);
              }else{
                  holder1.mGridview.setVisibility(View.VISIBLE);
                  // A single image gets one column whose width comes from StringUtil.getThumbSize
                  // on that image's string form. Two or more images use three columns at
                  // MATCH_PARENT width.
                  if (mData.get(position).getImg().size()==1){
                      holder1.mGridview.setNumColumns(1);
                      holder1.mGridview.getLayoutParams().width = StringUtil.getThumbSize(mData.get(position).getImg().get(0)+"").x ;
                  }else{
                      holder1.mGridview.setNumColumns(3);
                      holder1.mGridview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT ;
                  }
                  // A new ImagesAdapter is built on every bind and replaces whatever the recycled
                  // grid held.
                  final ImagesAdapter adapter = new ImagesAdapter(mContext, mData.get(position).getImg() ,size);
                  holder1.mGridview.setAdapter(adapter);
              }
              break ;
          // Type 2 fills the same fields as type 1 except avatar and nickname, which its layout
          // lacks.
          case 2:
              holder2.mTvTime.setText(listBeanX.getAdd_time());
              holder2.mTvContent.setText(listBeanX.getContent());
              holder2.mTvType.setText(listBeanX.getGoods_spec_name());
              if (mData.get(position).getImg()==null||mData.get(position).getImg().size()==0){
                  holder2.mGridview.setVisibility(View.GONE);
              }else{
                  holder2.mGridview.setVisibility(View.VISIBLE);
                  if (mData.get(position).getImg().size()==1){
                      holder2.mGridview.setNumColumns(1);
                      holder2.mGridview.getLayoutParams().width = StringUtil.getThumbSize(mData.get(position).getImg().get(0)+"").x ;
                  }else{
                      holder2.mGridview.setNumColumns(3);
                      holder2.mGridview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT ;
                  }
                  final ImagesAdapter adapter = new ImagesAdapter(mContext, mData.get(position).getImg() ,size);
                  holder2.mGridview.setAdapter(adapter);
              }
              break ;
          // Type 3 shows only the content text.
          case 3:
              holder3.mTvContent.setText(listBeanX.getContent());
              break ;
      }
        return view;
    }

    /**
     * The constructor's ButterKnife.bind call runs the matching ViewBinder, so every field is set
     * before getView uses it.
     */
    static class ViewHolder1 {
        @Bind(R.id.iv_head)
        ImageView mIvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.gridview)
        MyGridView mGridview;
        @Bind(R.id.tv_type)
        TextView mTvType;

        ViewHolder1(View view) {
            ButterKnife.bind(this,view);
        }
    }

    static class ViewHolder2 {
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.gridview)
        MyGridView mGridview;
        @Bind(R.id.tv_type)
        TextView mTvType;

        ViewHolder2(View view) {
            ButterKnife.bind(this,view);
        }
    }
    static class ViewHolder3 {
        @Bind(R.id.tv_content)
        TextView mTvContent;
        ViewHolder3(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
