/*
 * Shows the same full-width, aspect-preserving image list as GoodsDetailsImgsAdapter. Here the
 * items are banner models whose width and height arrive as strings and whose URL comes from
 * getImage_url. The screen width is captured once in the constructor. Each bind parses the item's
 * dimensions, sets the image view's height, then loads the image through Glide with full disk
 * caching.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class GoodsDetailsImgsAdapterCopy extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<BanderModel> list;
    private final Context mContext;
    private final int width;

    public GoodsDetailsImgsAdapterCopy(Context context, List<BanderModel> goods) {
        mInflater = LayoutInflater.from(context);
        this.list = goods;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_details_imgs, null);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BanderModel item = list.get(position);
        ViewGroup.LayoutParams params = holder.iv_img.getLayoutParams();
        // The dimensions are parsed on every bind, and a null or non-numeric string throws.
        // Numeric text such as "750" and "400" on a 1080-pixel screen gives a ratio of 1.44 and a
        // height of 576.
        double proportion = width / Double.parseDouble(item.getWidth());
        double mHeight = Double.parseDouble(item.getHeight()) * proportion;
        // The cast drops any fraction. The height is reset on every bind because recycled rows
        // keep the last item's height.
        params.height = (int) mHeight;
        holder.iv_img.setLayoutParams(params);
        GildeUtils.loadImage(item.getImage_url(), mContext, holder.iv_img, DiskCacheStrategy.ALL);
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_img;
    }
}
