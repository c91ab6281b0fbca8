/*
 * Fills the right-hand grid of the search screen, where each cell shows an entry's name and image.
 * The entry with id "gd" gets a bundled icon in place of a downloaded image. A null list is
 * treated as empty, and cells are reused through the ViewHolder stored in each view's tag.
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
import com.daltalix.spellgroup.model.base.BaseExploreModle;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

public class SearchRightGridviewAdapter extends BaseAdapter {

    private List<BaseExploreModle> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public SearchRightGridviewAdapter(Context context,
                                      List<BaseExploreModle> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the model, so callers must index the list themselves.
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

            convertView = mInflater.inflate(
                    R.layout.item_search_right_gridview, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        BaseExploreModle baseExploreModle = list.get(position);
        // the "gd" entry is the "more" item and uses a local icon
        if(baseExploreModle.getId().equals("gd")){
            holder.img.setImageResource(R.mipmap.icon_more);
        }else {
            // Every other entry loads its image through the Glide helper with all disk caching
            // enabled.
            GildeUtils.loadImage(baseExploreModle.getImg(),mContext,holder.img, DiskCacheStrategy.ALL);
        }
        // The name is set for every entry, including the "gd" entry.
        holder.name.setText(baseExploreModle.getName());

        return convertView;
    }

    /**
     * The private fields are still reachable from getView because this class is nested in the
     * adapter.
     */
    public class ViewHolder {
        private ImageView img;
        private TextView name;
    }
}
