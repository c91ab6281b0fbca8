/*
 * Builds one list row per spec group: a title plus a wrapping set of label TextViews, one per
 * option, each styled from its option's select value (0 unselected, 1 selected, any other value
 * greyed and not clickable). getView rebuilds every label each time a row is bound. It tags each
 * label with the row's shared TextView array so the click handler can find the label's siblings,
 * and it gives a LabelClickListener to each label whose value is not 2. A click rewrites the
 * select values in the mList models and then reports the group name, the tapped index and the row
 * position through CallbackListener. The adapter never calls notifyDataSetChanged itself.
 */
package com.daltalix.spellgroup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.good.GoodSpecModel;
import com.daltalix.spellgroup.view.MyViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Spec groups, one per row; the click handler mutates the select flags of these same objects,
     * so the caller's list reflects the user's choices.
     */
    private List<GoodSpecModel.ResultBean.SpecBean> mList;
    private CallbackListener callbackListener;

    private ArrayList<HashMap<String, TextView[]>> mViewList;

    private HashMap<String, String> selectProMap = new HashMap<>();

    /**
     * The list is stored as given rather than copied, so later changes by the caller show up on
     * the next bind.
     */
    public PropertyAdapter(Context mContext, List<GoodSpecModel.ResultBean.SpecBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mViewList = new ArrayList<>();
    }

    /**
     * onClick invokes this listener unconditionally, so it has to be set before the user can tap a
     * label.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only when a row is first inflated; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_property, null, true);
            holder = new ViewHolder();
            holder.tvPropName = (TextView) convertView.findViewById(R.id.tv_property_name);
            holder.vgPropContents = (MyViewGroup) convertView.findViewById(R.id.myviewgroup);
            holder.view = convertView.findViewById(R.id.view);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String type = mList.get(position).getName();

        if (mList != null) {
            ArrayList<GoodSpecModel.ResultBean.SpecBean.ItemBean> labels = (ArrayList<GoodSpecModel.ResultBean.SpecBean.ItemBean>) mList.get(position).getItem();

            holder.tvPropName.setText(type);

            // A recycled row still holds the labels of the group it showed before, so those are
            // removed before the new ones are added.
            if(holder.vgPropContents.getChildCount() != 0){
                holder.vgPropContents.removeAllViews();
            }

            final TextView[] tv = new TextView[labels.size()];

            for (int i = 0; i < labels.size(); i++) {

                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Padding and margins are raw pixels; the right and bottom margins of 48 px space
                // the labels inside MyViewGroup.
                textView.setPadding(25, 15, 25, 15);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,48,48);
                textView.setLayoutParams(layoutParams);

                tv[i] = textView;

                // Select 0 gives the unselected look and 1 the selected look, both clickable; any
                // other value, such as 2, gives grey text and a non-clickable label.
                if(labels.get(i).getSelcet() == 0){
                    tv[i].setBackgroundResource(R.drawable.specifications_unselect_background);
                    tv[i].setTextColor(mContext.getResources().getColor(R.color.text_4c));
                    tv[i].setClickable(true);
                }else  if(labels.get(i).getSelcet() == 1){
                    tv[i].setBackgroundResource(R.drawable.specifications_select_background);
                    tv[i].setTextColor(mContext.getResources().getColor(R.color.text_red));
                    tv[i].setClickable(true);
                }else {
                    tv[i].setBackgroundResource(R.drawable.specifications_no_background);
                    tv[i].setTextColor(Color.parseColor("#CCCCCC"));
                    tv[i].setClickable(false);
                }

                tv[i].setText(labels.get(i).getItem());
                // This index tag is only temporary, because the second loop replaces it with the
                // whole array.
                tv[i].setTag(i);
                tv[i].setTextSize(12);
                holder.vgPropContents.addView(tv[i]);
            }

            // This second pass runs after the array is full, so every label's tag holds the
            // complete sibling array that onClick reads; labels with value 2 get no listener.
            for (int i = 0; i < tv.length; i++) {
                tv[i].setTag(tv);

                if(labels.get(i).getSelcet() != 2){
                    tv[i].setOnClickListener(new LabelClickListener(type,position));
                }
            }

        }

        // Only the first row shows the divider view.
        if (position == 0) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Captures the group name and row index at bind time, so a click updates the group shown when
     * the row was last bound.
     */
    class LabelClickListener implements View.OnClickListener {
        private String type;
        private int position;

        public LabelClickListener(String type,int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // getView's second loop stored the row's full label array in each label's tag.
            TextView[] mTextViews = (TextView[]) v.getTag();
            TextView mTextView = (TextView) v;

            // Toggle the clicked label, clear the others in this row and reset unselected labels in other rows
            for (int i = 0; i < mTextViews.length; i++) {

                // The tapped label toggles between 0 and 1, and a value of 2 is left unchanged;
                // every sibling is forced to 0, even a disabled one. For example, a row [1, 0, 2]
                // with index 1 tapped becomes [0, 1, 0].
                if (mTextView.equals(mTextViews[i])) {

                    if(mList.get(position).getItem().get(i).getSelcet() == 0){
                        mList.get(position).getItem().get(i).setSelcet(1);
                    }else  if(mList.get(position).getItem().get(i).getSelcet() == 1){
                        mList.get(position).getItem().get(i).setSelcet(0);
                    }

                } else {

                    mList.get(position).getItem().get(i).setSelcet(0);

                }

                // This runs once per label in the tapped row, resetting to 0 every value other
                // than 1 in all other rows, so disabled labels there become selectable while
                // existing selections stay.
                for (int a = 0; a < mList.size(); a++) {

                    if(a != position){
                        for (int j = 0; j < mList.get(a).getItem().size(); j++) {

                            if(mList.get(a).getItem().get(j).getSelcet() != 1){
                                mList.get(a).getItem().get(j).setSelcet(0);
                            }
                        }
                    }

                }

            }
            // The label index is found by the tapped view's position in the sibling array, which
            // matches its option index in the model.
            callbackListener.onCallbackListener(type, Arrays.asList(mTextViews).indexOf(mTextView), position);
        }
    }


    public class ViewHolder {

        TextView tvPropName;
        MyViewGroup vgPropContents;
        View view;

    }

    /**
     * Receives the group name, label index and row position after the models have been updated;
     * redrawing the list is left to the receiver.
     */
    public interface CallbackListener {

        void onCallbackListener(String type, int value, int position);

    }
}
