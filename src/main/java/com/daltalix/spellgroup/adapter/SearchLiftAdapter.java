/*
 * Drives the left category column of the search screen: each row shows a name and logo from
 * BaseExploreModle. The row whose position equals the static SearchFragment.POSITION is
 * highlighted with theme-coloured text on white, and all other rows get black text on the
 * background colour. The highlight is recomputed on every bind, so changing POSITION and
 * refreshing the list moves it. Inflation and image loading use the fragment's mContext, while
 * colours come from the fragment's resources.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.ui.search.SearchFragment;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLiftAdapter extends BaseAdapter {
    /**
     * This empty list is replaced by the constructor argument.
     */
    private List<BaseExploreModle> list = new ArrayList<BaseExploreModle>();
    private SearchFragment context;

    public SearchLiftAdapter(SearchFragment context, List<BaseExploreModle> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the entry's name rather than the model object.
     */
    public String getItem(int position) {
        return list.get(position).getName();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflation goes through the fragment's mContext field, while the colours below go
            // through the fragment's own getResources.
            convertView = View.inflate(context.mContext, R.layout.item_search_left, null);
            viewHolder.view2 = (TextView) convertView.findViewById(R.id.name);
            viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.mLayoutLeft = (LinearLayout) convertView.findViewById(R.id.layout_left);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.view2.setText(list.get(position).getName());
        GildeUtils.loadImage(list.get(position).getLogo(), context.mContext, viewHolder.iv_photo, DiskCacheStrategy.ALL);
        // Both branches set both the text and background colours, so a recycled row never keeps a
        // previous highlight.
        if (position == SearchFragment.POSITION) {
            viewHolder.view2.setTextColor(context.getResources().getColor(R.color.colorTheme));
            viewHolder.mLayoutLeft.setBackgroundColor(context.getResources().getColor(R.color.colorWhile));

        } else {
            viewHolder.view2.setTextColor(context.getResources().getColor(R.color.colorBlack));
            viewHolder.mLayoutLeft.setBackgroundColor(context.getResources().getColor(R.color.colorBackground));

        }

        return convertView;
    }

    static class ViewHolder {
        TextView view2;
        LinearLayout mLayoutLeft;
        ImageView iv_photo;
    }

}
