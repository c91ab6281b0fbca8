/*
 * Shows a list of AddressModel entries as rows of item_detail_address_list, reusing inflated rows
 * through a ViewHolder that stores itself as the row's tag. Each bind fills in the name, the
 * joined address and the mobile number, and sets the default-address checkbox from is_default.
 * Taps on the delete, edit and default controls are passed on to three listeners together with the
 * row position. The click handlers call those listeners without checking for null, so each setter
 * must be called before a row can be tapped.
 */
package com.daltalix.spellgroup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.AddressModel;

import java.util.List;

public class AddressSlideAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getItem see any change the caller makes to
     * this list once the list view is told to refresh.
     */
    private final List<AddressModel> list;
    private final BasicActivity mContext;

    public AddressSlideAdapter(BasicActivity context, List<AddressModel> mDatas) {
        list = mDatas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view to reuse; the ViewHolder
        // constructor stores itself as the tag, so the getTag call below works for both new and
        // recycled rows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_detail_address_list, null);
            // the holder tags the view itself
            new ViewHolder(convertView);
        }

        holder = (ViewHolder) convertView.getTag();
        final AddressModel item = getItem(position);
        holder.tvName.setText(item.getConsignee());
        // The base address and the detailed address are joined with no separator.
        holder.tvAddress.setText(item.getAddress_base() + item.getAddress());
        holder.tvMobile.setText(item.getMobile());

        // Comparing against the literal lets a null is_default fall to the non-default branch
        // instead of throwing.
        if ("1".equals(item.getIs_default())) { // 默认地址
            // Both branches set the checked state, text and colour, so a recycled row never keeps
            // the state of the address it showed before.
            holder.cb_is_default.setChecked(true);
            holder.cb_is_default.setText("已默认地址");
            holder.cb_is_default.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        } else {
            holder.cb_is_default.setChecked(false);
            holder.cb_is_default.setText("设为默认地址");
            holder.cb_is_default.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }

        // The handlers are set again on every bind so that each one captures this row's current
        // position rather than the position the recycled view had before.
        holder.tv_del.setOnClickListener((view) -> {
            mOnDelClickLitener.onDelClick(position);
        });
        holder.tv_edit.setOnClickListener((view) -> {
            mOnEditClickLitener.onEditClick(position);
        });
        holder.cb_is_default.setOnClickListener((view) -> {
            mOnDefaultClickLitener.onDefaultClick(position);
        });

        return convertView;
    }

    /**
     * Looks up the six row views once per inflated row and tags the row with itself, which the
     * cast in getView relies on.
     */
    class ViewHolder {
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvMobile;
        public TextView tv_edit;
        public ImageView tv_del;
        public CheckBox cb_is_default;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_detail_address_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_detail_address);
            tvMobile = (TextView) view.findViewById(R.id.tv_detail_address_phone);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_del = (ImageView) view.findViewById(R.id.tv_del);
            cb_is_default = (CheckBox) view.findViewById(R.id.cb_is_default);

            view.setTag(this);
        }
    }

    /**
     * Each listener is called from getView's click handlers with the tapped row's position.
     */
    private OnDelClickLitener mOnDelClickLitener;
    private OnDefaultClickLitener mOnDefaultClickLitener;
    private OnEditClickLitener mOnEditClickLitener;

    public void setOnDelClickLitener(OnDelClickLitener mOnDelClickLitener) {
        this.mOnDelClickLitener = mOnDelClickLitener;
    }

    public void setOnDefaultClickLitener(OnDefaultClickLitener mOnDefaultClickLitener) {
        this.mOnDefaultClickLitener = mOnDefaultClickLitener;
    }

    public void setOnEditClickLitener(OnEditClickLitener mOnEditClickLitener) {
        this.mOnEditClickLitener = mOnEditClickLitener;
    }

    public interface OnDelClickLitener {
        void onDelClick(int pos);
    }

    public interface OnDefaultClickLitener {
        void onDefaultClick(int pos);
    }

    public interface OnEditClickLitener {
        void onEditClick(int pos);
    }
}
