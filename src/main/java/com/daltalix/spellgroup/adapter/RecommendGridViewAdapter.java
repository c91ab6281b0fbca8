/*
 * Fills a grid with exclusive entries: each cell shows the entry's name as its title and its
 * introduction as its content, plus an image loaded with full disk caching. Cells are reused
 * through the ViewHolder stored in each view's tag, and every bind rewrites all three views.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.NiceAdPicModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class RecommendGridViewAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<NiceAdPicModel.ResultBean.ExclusiveBean> list;
    private final Context mContext;

    public RecommendGridViewAdapter(Context context, List<NiceAdPicModel.ResultBean.ExclusiveBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list's size is read directly, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the bean, so callers must look the entry up in the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating with a null parent means layout params declared on the layout's root are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_gv_special_nine, null);

            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_item_gv_special_nine);// 内容图片
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title_item_gv_special_nine);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content_item_gv_special_nine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are set on every bind, so a recycled cell shows no content from its
        // previous entry.
        NiceAdPicModel.ResultBean.ExclusiveBean exclusiveBean = list.get(position);
        //商品名称
        holder.tvTitle.setText(exclusiveBean.getName());
        holder.tvContent.setText(exclusiveBean.getIntroduction());

        GildeUtils.loadImage(exclusiveBean.getImg(), mContext, holder.ivPhoto, DiskCacheStrategy.ALL);
        return convertView;
    }


    /**
     * Caches the image and two text views found once per inflated cell.
     */
    public class ViewHolder {
        public ImageView ivPhoto;
        public TextView tvTitle;
        public TextView tvContent;

    }
}
