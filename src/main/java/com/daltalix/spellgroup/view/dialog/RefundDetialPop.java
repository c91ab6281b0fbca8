/*
 * Popup that lists refund type strings and reports the one picked. The constructor stores the list
 * and the activity, then init inflates the layout, sets the title and wires the ListView's adapter
 * and click handler. Next, setPopupWindow installs that view at full width with a translucent
 * background and dims the activity window. init must run first because setPopupWindow uses
 * mPopView. A tap only reaches a caller, and only closes the popup, once setOnItemClickListener
 * has supplied a listener.
 */
package com.daltalix.spellgroup.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;

import java.util.List;

/*
* 选择退款类型
* */
public class RefundDetialPop extends PopupWindow {
    private View mPopView;
    private ListView mLv;
    private BasicActivity mContext;
    /**
     * Read directly by the adapter and the click handler: an empty list shows no rows, and row
     * positions index straight into it.
     */
    private List<String> data;
    private OnItemClickListeners mListener;

    public RefundDetialPop(BasicActivity context, List<String> type) {
        super(context);
        data = type;
        mContext = context;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_refund_resion, null);
        mLv = (ListView) mPopView.findViewById(R.id.lv);
        ((TextView) mPopView.findViewById(R.id.tv_title)).setText("退款类型");
        //设置数据
        mLv.setAdapter(new MyAdapter());
        mLv.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                // The type argument is always 0 here, so callers get only the chosen string.
                mListener.setOnItemClicks(data.get(position),0);
                dismiss();
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // An ARGB colour with alpha 0x90 over black, giving a translucent dark backdrop.
        this.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // The dim flag is added to the host activity's window, not to the popup itself.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Holds only the most recent row's holder; getView reassigns it on every call.
         */
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled through their tag, and a new one is inflated only when
            // ListView offers none.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_refund, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            mViewHolder.mTextView.setText(data.get(position));

            return convertView;
        }

    }

    class ViewHolder {
        TextView mTextView;
    }

    public interface OnItemClickListeners {
        void setOnItemClicks(String name,int type);
    }

    /**
     * May be set after construction, since the click handler reads mListener at click time.
     */
    public void setOnItemClickListener(OnItemClickListeners listener) {
        mListener = listener;
    }

}
