/*
 * Contract for banners: create a BannerViewHolder per view type, then bind it to a position.
 */
package com.daltalix.spellgroup.view.bander.adapter;

import android.view.ViewGroup;

public interface BannerAdapter {
        BannerViewHolder onCreateViewHolder(ViewGroup container, int viewType);
        void onBindViewHolder( BannerViewHolder holder, int position);
}
