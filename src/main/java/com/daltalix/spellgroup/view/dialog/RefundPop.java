/*
 * Popup that lists refund service types and reports the one picked, as its name and type code. The
 * constructor stores the bean list and the activity, then init inflates the layout, sets the title
 * and wires the ListView's adapter and click handler. Next, setPopupWindow installs that view at
 * full width with a translucent background and dims the activity window. init must come first,
 * because setPopupWindow needs mPopView. Taps are ignored, and the popup stays open, until
 * setOnItemClickListener supplies a listener.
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
import com.daltalix.spellgroup.model.refund.RefundModel;

import java.util.List;

/*
* 选择退款类型
* */
public class RefundPop extends PopupWindow {
    private View mPopView;
    private ListView mLv;
    private BasicActivity mContext;
    /**
     * Shared by the adapter and the click handler; each row position indexes directly into this
     * list, and an empty list shows no rows.
     */
    private List<RefundModel.ResultBean.ServiceTypeBean> data;
    private OnItemClickListener mListener;

    public RefundPop(BasicActivity context, List<RefundModel.ResultBean.ServiceTypeBean> type) {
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
                // Passes the clicked bean's service name with its service type, then closes the
                // popup.
                mListener.setOnItemClick(data.get(position).getService_name(), data.get(position).getService_type());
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
        // An ARGB colour with alpha 0x90 over black, making the popup backdrop a translucent dark
        // shade.
        this.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // Dimming is applied to the host activity's window, not to the popup view.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Reassigned on every getView call, so it carries no state between rows.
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
            // Row views are reused through their stored holder tag, and a new one is inflated only
            // when ListView supplies none.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_refund, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row shows only the service name; the type code is read only when a row is
            // clicked.
            mViewHolder.mTextView.setText(data.get(position).getService_name());

            return convertView;
        }

    }

    class ViewHolder {
        TextView mTextView;
    }

    public interface OnItemClickListener {
        void setOnItemClick(String name, int type);
    }

    /**
     * Can be set any time after construction, because the click handler reads mListener when the
     * tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
