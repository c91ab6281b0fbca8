/*
 * Keeps a list of picked photo paths for a subclass's grid, and lets the user add photos through
 * the BGA photo picker or remove one by tapping it. initView must run first: it resets the list to
 * the single add entry and creates the adapter, which onActivityResult later tells to redraw.
 * Picked paths are inserted before the add entry, so that entry stays last and the count of real
 * photos is the list size minus one.
 */
package com.daltalix.spellgroup.ui.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/**
 * Base of the version-1 screens with a photo grid (the GridView gv_photos of their layout).
 * thumbPictures holds the paths of the chosen photos and, last, the "add photo" entry: the
 * resource id of R.mipmap.icon_add_photo as text.
 * Tapping that entry opens the photo picker; tapping a photo takes it off again.
 */
public abstract class BasePhotoGridActivity extends BaseActivity {

    /**
     * Counts real photos only; with the add entry the list holds up to one more item.
     */
    private static final int MAX_PICTURES = 4;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * The add entry is told apart from file paths by this text, so getView and the click listener
     * both compare each item against it.
     */
    private static final String ADD = String.valueOf(R.mipmap.icon_add_photo);

    public List<String> thumbPictures = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Fills the grid with the "add photo" entry and handles its taps.
     */
    public void initView() {
        // Clearing first lets a second call start over without keeping old photos.
        thumbPictures.clear();
        thumbPictures.add(ADD);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return thumbPictures.size();
            }

            @Override
            public Object getItem(int position) {
                return thumbPictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(BasePhotoGridActivity.this) : (ImageView) convertView;
                // Each cell is fixed at 72 dp square, converted to pixels by dip, and cropped to
                // fill it.
                image.setLayoutParams(new GridView.LayoutParams(dip(BasePhotoGridActivity.this, 72), dip(BasePhotoGridActivity.this, 72)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (thumbPictures.get(position).equals(ADD)) {
                    image.setImageResource(R.mipmap.icon_add_photo);
                } else {
                    Glide.with(BasePhotoGridActivity.this).load(new File(thumbPictures.get(position))).into(image);
                }
                return image;
            }
        };
        GridView grid = (GridView) findViewById(R.id.gv_photos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any item but the add entry is a photo, and tapping it removes it at once, with
                // no confirmation.
                if (!thumbPictures.get(position).equals(ADD)) {
                    thumbPictures.remove(position);
                    adapter.notifyDataSetChanged();
                } else if (thumbPictures.size() > MAX_PICTURES) {
                    showErrorToast("最多" + MAX_PICTURES + "张图片");
                } else {
                    // The picker may return at most the free slots: with 1 photo chosen the list
                    // holds 2 items, so 4 + 1 - 2 = 3 more may be picked.
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(BasePhotoGridActivity.this, null,
                            MAX_PICTURES + 1 - thumbPictures.size(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            // Inserting at size - 1 puts the new paths just before the add entry, keeping it last.
            thumbPictures.addAll(thumbPictures.size() - 1, BGAPhotoPickerActivity.getSelectedImages(data));
            adapter.notifyDataSetChanged();
        }
    }
}
