/*
 * Shows a list of image URLs as RecyclerView items and opens a photo viewer when one is tapped.
 * onCreateViewHolder inflates item_image and keeps its image view, and onBindViewHolder loads the
 * URL at that position into it. Its click handler wraps every URL in a BanderModel and starts
 * PhotoViewViewPagerActivity with the tapped position.
 */
package com.daltalix.spellgroup.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.ui.common.PhotoViewViewPagerActivity;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款凭证填充的图片
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.TraceViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Held by reference, not copied, so changes to the caller's list reach the screen once the
     * adapter is notified.
     */
    private List<String> proof_imgs;

    public ImageAdapter(Context mContext, List<String> proof_imgs) {
        this.mContext = mContext;
        this.proof_imgs = proof_imgs;
        inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return proof_imgs.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent
        // only supplies layout params.
        View itemView = inflater.inflate(R.layout.item_image,
                parent, false);
        return new TraceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, final int position) {
        GildeUtils.loadImage(proof_imgs.get(position),mContext,holder.dotIv);

        // The listener captures the position of this bind and rebuilds the whole list on each tap,
        // so the viewer receives every image in order plus the tapped index, for example index 2
        // of 5 images.
        holder.dotIv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoViewViewPagerActivity.class);
            intent.putExtra("position" , position);
            ArrayList<BanderModel> models = new ArrayList<>();
            for (int i= 0;i < proof_imgs.size();i++){
                BanderModel avatar = new BanderModel();
                avatar.setImage_url(proof_imgs.get(i));
                models.add(avatar);
            }
            intent.putExtra("img" , models);
            mContext.startActivity(intent);
        });
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {

            private ImageView dotIv;

        public TraceViewHolder(View itemView) {
            super(itemView);
            // Each item_image layout must hold an ImageView with id iv, since onBindViewHolder
            // uses dotIv without a null check.
            dotIv = (ImageView) itemView.findViewById(R.id.iv);

        }

    }

}
