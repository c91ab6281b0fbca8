/*
 * Shows review photos as a grid of square cells built from a list of image strings. The cell size
 * is fixed when a cell is inflated, and each bind loads the string at that position into the cell.
 */
package com.daltalix.spellgroup.adapter.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

/**
 * 评价晒图九宫格。size 是每格的边长（像素），不大于 0 时用布局里的默认大小。
 */
public class ImagesAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mData;
    private final int size;

    public ImagesAdapter(Context context, List<String> data, int size) {
        mContext = context;
        mData = data;
        this.size = size;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_image, parent, false);
            // Only new cells are sized, and recycled cells keep the size they got here, which
            // stays correct because size is final. For example, size 240 gives cells of 240 by 240
            // pixels. The layout params exist because the view was inflated with parent.
            if (size > 0) {
                convertView.getLayoutParams().width = size;
                convertView.getLayoutParams().height = size;
            }
        }
        // The root view of item_evaluate_image is cast straight to ImageView.
        GildeUtils.loadImage(mData.get(position), mContext, (ImageView) convertView, DiskCacheStrategy.ALL);
        return convertView;
    }
}
