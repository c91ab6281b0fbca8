/*
 * Concrete banner holder that looks up a rounded image and two text views once, when it is built.
 */
package com.daltalix.spellgroup.view.bander.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.view.bander.view.RoundedImageView;

public class ViewHolder extends BannerViewHolder {
    public RoundedImageView roundedImageView;
    public TextView  mainTitle;
    public TextView subtitleTitle;

    public ViewHolder(View itemView) {
        super(itemView);
        // The lookups run once here, so binding code reuses these public fields instead of
        // searching the item view each time.
        roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_img);
        mainTitle = (TextView) itemView.findViewById(R.id.main_text);
        subtitleTitle = (TextView) itemView.findViewById(R.id.subtitle_text);
    }

}
