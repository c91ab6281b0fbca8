/*
 * Abstract RecyclerView.ViewHolder that BannerAdapter returns and binds; its constructor only
 * hands the item view to the superclass.
 */
package com.daltalix.spellgroup.view.bander.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 * 抽象类
 */
public abstract class BannerViewHolder extends RecyclerView.ViewHolder {
    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
