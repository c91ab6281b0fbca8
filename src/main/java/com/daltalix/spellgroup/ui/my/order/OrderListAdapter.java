/*
 * Binds a list of Order objects to rows of item_lv_order_list for a ListView, reusing each
 * inflated row through a ViewHolder stored in its tag. getView fills the store, goods, quantity
 * and amount fields, loads the images with Glide, and uses the order type to choose which action
 * bar a row shows. Taps on the five action buttons are wrapped in HandleListener, which passes the
 * row position and the tapped view to the CallBack stored through setCallBack. setCallBack must be
 * called before any button is tapped, because onClick calls the stored callback without checking
 * it.
 */
package com.daltalix.spellgroup.ui.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.view.RecyclerImageView;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
  /**
   * Held by reference, not copied: getCount and getView read it directly, so changes the owner
   * makes appear after notifyDataSetChanged.
   */
  private final List<Order> list;
  private final LayoutInflater mInflater;
  private final Context mContext;
  private CallBack callBack;

  public OrderListAdapter(Context context, List<Order> goods) {
    mInflater = LayoutInflater.from(context);
    list = goods;
    mContext = context;
    callBack = getCallBack();
  }


  public CallBack getCallBack() {
    return callBack;
  }

  /**
   * HandleListener reads this field when the tap happens, so a callback set after rows are bound
   * still receives their taps.
   */
  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  @Override public int getCount() {
    return list.size();
  }

  @Override public Object getItem(int position) {
    return position;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * A null convertView means there is no row to recycle, so a new row is inflated and its views
   * are looked up once into a ViewHolder. Otherwise the holder already stored in the tag is reused
   * and no lookups are repeated.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      // With a null parent, the ListView is not used to resolve the root's XML layout params.
      convertView = mInflater.inflate(R.layout.item_lv_order_list, null);

      holder.ivPhoto = (RecyclerImageView) convertView.findViewById(R.id.iv_goods_photo);
      holder.ivStoreLogo = (ImageView) convertView.findViewById(R.id.iv_store_logo);
      holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_store_name);

      holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);

      holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
      holder.tvGoodsStyle = (TextView) convertView.findViewById(R.id.tv_goods_style);

      holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
      holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);

      holder.relativeLayoutStatus = (RelativeLayout) convertView.findViewById(R.id.relative_status);
      holder.linearLayoutReceive = (LinearLayout) convertView.findViewById(R.id.linear_receive);
      holder.linearLayoutObligation = (LinearLayout) convertView.findViewById(R.id.linear_obligation);
      holder.tvDelayed = (TextView) convertView.findViewById(R.id.tv_delayed);
      holder.tvLogistics = (TextView) convertView.findViewById(R.id.tv_logistics);
      holder.tvConfirm = (TextView) convertView.findViewById(R.id.tv_confirm);
      holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_detail_prom);
      holder.tvPay = (TextView) convertView.findViewById(R.id.tv_detail_order);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Order item = list.get(position);
    // Both the goods info and its store must be present. Otherwise the name is blanked and Glide
    // gets a null source, so a recycled row does not keep the previous order's store logo.
    if(item.getGoodsInfo()!=null&&item.getGoodsInfo().getStore()!=null){
      holder.tvStoreName.setText(item.getGoodsInfo().getStore().getStore_name());
      Glide.with(mContext).load(item.getGoodsInfo().getStore().getStore_logo()).into(holder.ivStoreLogo);
    } else {
      holder.tvStoreName.setText("");
      Glide.with(mContext).load((String) null).into(holder.ivStoreLogo);
    }
    holder.tvState.setText(item.getAnnotation());
    holder.tvGoodsStyle.setText(item.getKey_name());
    // Quantity is shown with an x prefix, so num 2 displays as x2.
    holder.tvNumber.setText("x" + item.getNum());
    holder.tvTotalPrice.setText(item.getOrder_amount());
    // The goods name and photo get the same blanking as the store, and icon_place is shown while
    // loading and on a failed load.
    if(item.getGoodsInfo()!=null){
      holder.tvGoodsName.setText(item.getGoodsInfo().getGoods_name());
      Glide.with(mContext)
          .load(item.getGoodsInfo().getOriginal())
          .placeholder(R.mipmap.icon_place)
          .error(R.mipmap.icon_place)
          .into(holder.ivPhoto);
    } else {
      holder.tvGoodsName.setText("");
      Glide.with(mContext)
          .load((String) null)
          .placeholder(R.mipmap.icon_place)
          .error(R.mipmap.icon_place)
          .into(holder.ivPhoto);
    }

    if(item.getOrder_type()!=null){
      // Types 1 and 10 both show the obligation bar with cancel and pay, and type 3 shows the
      // receive bar with delay, confirm and logistics. Any other non-null type hides the whole
      // status area.
      switch (item.getOrder_type()){
        case "1"://待付款
          holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
          holder.linearLayoutObligation.setVisibility(View.VISIBLE);
          holder.linearLayoutReceive.setVisibility(View.GONE);
          holder.tvCancel.setVisibility(View.VISIBLE);
          holder.tvPay.setVisibility(View.VISIBLE);
          break;
        case "3"://待收货
          holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
          holder.linearLayoutObligation.setVisibility(View.GONE);
          holder.linearLayoutReceive.setVisibility(View.VISIBLE);
          holder.tvDelayed.setVisibility(View.VISIBLE);
          holder.tvConfirm.setVisibility(View.VISIBLE);
          holder.tvLogistics.setVisibility(View.VISIBLE);
          break;

        case "10"://拼团待付款
          holder.relativeLayoutStatus.setVisibility(View.VISIBLE);
          holder.linearLayoutObligation.setVisibility(View.VISIBLE);
          holder.linearLayoutReceive.setVisibility(View.GONE);
          holder.tvCancel.setVisibility(View.VISIBLE);
          holder.tvPay.setVisibility(View.VISIBLE);
          break;
        default:
          holder.relativeLayoutStatus.setVisibility(View.GONE);
          holder.linearLayoutObligation.setVisibility(View.GONE);
          holder.linearLayoutReceive.setVisibility(View.GONE);
          break;
      }
    }

    // Listeners are recreated on every bind, so a recycled row reports its current position rather
    // than the one it was first built for.
    holder.tvDelayed.setOnClickListener(new HandleListener(position, holder.tvDelayed));
    holder.tvLogistics.setOnClickListener(new HandleListener(position, holder.tvLogistics));
    holder.tvConfirm.setOnClickListener(new HandleListener(position, holder.tvConfirm));
    holder.tvCancel.setOnClickListener(new HandleListener(position, holder.tvCancel));
    holder.tvPay.setOnClickListener(new HandleListener(position, holder.tvPay));

    return convertView;
  }

  /**
   * Stores the position and the button it was attached to, then hands that stored view to the
   * callback. The receiver can then tell buttons apart by view id; tvCancel carries tv_detail_prom
   * and tvPay carries tv_detail_order.
   */
  class HandleListener implements View.OnClickListener {

    private int position;
    private View view;

    public HandleListener(int position, View v) {
      this.position = position;
      this.view = v;
    }

    @Override public void onClick(View v) {
      OrderListAdapter.this.callBack.callBackListener(position, view);
    }
  }

  /**
   * Receives the list position and the tapped button view for each action tap in a row.
   */
  public interface CallBack {
    void callBackListener(int position, View view);
  }

  /**
   * Caches one row's view lookups; one holder is created per inflated row and kept as that row's
   * tag.
   */
  public class ViewHolder {
    private RecyclerImageView ivPhoto;
    private ImageView ivStoreLogo;
    private TextView tvStoreName;
    private TextView tvState;
    private TextView tvGoodsName;
    private TextView tvGoodsStyle;
    private TextView tvNumber;
    private TextView tvTotalPrice;
    private RelativeLayout relativeLayoutStatus;
    private LinearLayout linearLayoutObligation; //待付款
    private LinearLayout linearLayoutReceive; //待收货
    private TextView tvDelayed;
    private TextView tvLogistics;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvPay;
  }
}
