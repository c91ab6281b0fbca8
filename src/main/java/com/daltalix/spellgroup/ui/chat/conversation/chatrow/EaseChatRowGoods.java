/*
 * Shows a chat message that carries a product as a card. The layout depends on whether the message
 * was received or sent, and the card's views are then looked up by id. onSetUpView parses the
 * goods JSON into a Good and fills the image, name, price and group size, so the views must be
 * found before it runs. Tapping the bubble opens the product's detail screen.
 */
package com.daltalix.spellgroup.ui.chat.conversation.chatrow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.util.GildeUtils;

public class EaseChatRowGoods extends EaseChatRow {
	private TextView contentView;
	private ImageView iv_goods;
	private TextView tv_goodsname;
	private TextView tv_free;
	private TextView tv_money;
	private RelativeLayout bubble;


	public EaseChatRowGoods(String goods, Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(goods, context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		// Received messages use the received layout and every other direction uses the send
		// layout, so the same row class serves both sides of the chat.
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
				R.layout.ease_row_received_goods_message : R.layout.ease_row_send_goods_message, this);
	}

	@Override
	protected void onFindViewById() {
		iv_goods = (ImageView) findViewById(R.id.iv_goods);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_free = (TextView) findViewById(R.id.tv_free);
		tv_money = (TextView) findViewById(R.id.tv_money);
		bubble = (RelativeLayout) findViewById(R.id.bubble);
	}

    /**
     * 设置数据
     */
	@Override
	public void onSetUpView() {
        Gson gson = new Gson();
        // Parses the goods JSON string once per setup, and the click listener below captures the
        // result, so a tap opens the product the row showed.
        final Good goodsBean = gson.fromJson(goods, Good.class);
        GildeUtils.loadCornersImage(goodsBean.getOriginal(),context,iv_goods);
        tv_goodsname.setText(goodsBean.getGoods_name());
        tv_money.setText(goodsBean.getProm_price());
        // The group size comes from getProm with a fixed text suffix, so a value of 3 shows as "3"
        // followed by that suffix.
        tv_free.setText(goodsBean.getProm()+"人团");
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(context, GoodsDetailNewActivity.class);
                // Only the goods id is passed, and the detail screen works from that extra alone.
                intent.putExtra("good_id", goodsBean.getGoods_id());
                context.startActivity(intent);
            }
        });
	}

	@Override
	protected void onBubbleClick() {
		
	}
	@Override
	protected void onUpdateView() {
		// Asks the whole list adapter to redraw rather than refreshing just this row.
		adapter.notifyDataSetChanged();
	}

}
