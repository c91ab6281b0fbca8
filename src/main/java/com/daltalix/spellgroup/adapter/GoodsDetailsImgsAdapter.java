/*
 * Shows a vertical list of detail images. Each image is stretched to the full screen width, and
 * its height is scaled to keep the image's own aspect ratio. The screen width is read once in the
 * constructor. Each getView sets the image view's height from the item's stored width and height,
 * then Glide loads the original image into the view.
 */
package com.daltalix.spellgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.Avatar;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class GoodsDetailsImgsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<Avatar> list;
    private final BaseActivity mContext;
    private final int width;

    public GoodsDetailsImgsAdapter(BaseActivity context, List<Avatar> goods) {
        mInflater = LayoutInflater.from(context);
        this.list = goods;
        this.mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(mContext.WINDOW_SERVICE);
        // Display width in pixels, taken at construction time. Later rotation or resizing is not
        // picked up.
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
        Avatar item = list.get(position);
        ViewGroup.LayoutParams params = holder.iv_img.getLayoutParams();
        // Casting to double avoids integer division. On a 1080-pixel screen, a 540 by 300 image
        // gives a ratio of 2.0 and a height of 600.
        double proportion = width / (double) item.getWidth();
        double mHeight = item.getHeight() * proportion;
        params.height = (int) mHeight;
        // The height is set before loading so the row already has its final size. It is set on
        // every bind because recycled views keep the previous image's height.
        holder.iv_img.setLayoutParams(params);
        GildeUtils.loadImage(item.getOrigin(), mContext, holder.iv_img, DiskCacheStrategy.ALL);
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_img;
    }
}
