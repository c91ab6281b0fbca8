/*
 * Shows a paged grid of items from the getMore endpoint for the id and type passed in the
 * fragment's arguments, with pull-to-refresh and load-more. Each refresh or load-more posts a form
 * from a new background thread and sends the parsed reply to MyHandler. In the handler, message 1
 * replaces the grid with page 1, message 2 appends the next page, and message 5 reports a request
 * that produced no reply. pageNumber holds the next page to request and is changed only in the
 * handler. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and the
 * handler checks for that before touching them.
 */
package com.daltalix.spellgroup.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.Item;
import com.daltalix.spellgroup.ui.common.BaseFragment;
import com.daltalix.spellgroup.ui.common.CommonGridViewAdapter;
import com.daltalix.spellgroup.ui.detail.DetailPageActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SearchMoreFragment extends BaseFragment implements
		OnRefreshListener, OnLoadMoreListener {
	private View mView;
	@Bind(R.id.swipe_target)
	GridView gridView;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	private CommonGridViewAdapter adapter;
	private Context mContext;
	private String id;
	private String type;
	private List<Item> list;
	private int pageNumber = 1;
	private String pagesize = "30";
	/**
	 * Always asks for page 1 whatever pageNumber is. Any exception from the request or parsing
	 * leaves nmsg null, so the handler gets message 5 instead of a reply.
	 */
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			CommonResponse nmsg = null;
			try {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("pagesize", pagesize);
				hashMap.put("page", "1");
				hashMap.put("id", id);
				hashMap.put("type", type);
				nmsg = JsonParser.getCommonResponse(HttpUtil.postMsg(HttpUtil
						.getData(hashMap), "http://203.0.113.1/api/goods/getMore"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (nmsg != null)
				handler.sendMessage(handler.obtainMessage(1, nmsg));
			else
				handler.sendEmptyMessage(5);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getContext();
		mView = inflater.inflate(R.layout.fragment_new_data, null);
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments() must be present with id and type, and they are read before refresh() so
		// the first request can send them.
		id = getArguments().getString("id");
		type = getArguments().getString("type");
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When the grid comes to rest and cannot scroll further down (direction 1), the
				// layout is switched into load-more, the same state a pull-up gesture enters.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (!ViewCompat.canScrollVertically(view, 1)) {
						swipeToLoadLayout.setLoadingMore(true);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		refresh();
	}

	@Override
	public void onDestroyView() {
		// Unbinding nulls gridView and swipeToLoadLayout, and replies still in flight then stop at
		// the null check in handleMessage.
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the spinners here does not cancel running requests, and their replies are still
		// handled while the view exists.
		if (swipeToLoadLayout.isRefreshing()) {
			swipeToLoadLayout.setRefreshing(false);
		}
		if (swipeToLoadLayout.isLoadingMore()) {
			swipeToLoadLayout.setLoadingMore(false);
		}
	}

	/**
	 * The refresh spinner is shown before the thread starts, and the handler clears it on message
	 * 1 or on a failure.
	 */
	private void refresh() {
		swipeToLoadLayout.setRefreshing(true);
		new Thread(run).start();
	}

	/**
	 * Asks for page pageNumber, read on the background thread when it runs. For example, after one
	 * successful refresh pageNumber is 2, so the second page of 30 items is requested.
	 */
	private Runnable pageRun = new Runnable() {

		@Override
		public void run() {
			CommonResponse pageNmsg = null;
			try {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("pagesize", pagesize);
				hashMap.put("page", pageNumber + "");
				hashMap.put("id", id);
				hashMap.put("type", type);
				pageNmsg = JsonParser.getCommonResponse(HttpUtil.postMsg(
						HttpUtil.getData(hashMap),
						"http://203.0.113.1/api/goods/getMore"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pageNmsg != null)
				handler.sendMessage(handler.obtainMessage(2, pageNmsg));
			else
				handler.sendEmptyMessage(5);
		}
	};
	private MyHandler handler = new MyHandler(getActivity());

	@Override
	public void onLoadMore() {
		new Thread(pageRun).start();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	private class MyHandler extends Handler {
		private WeakReference<Context> reference;

		public MyHandler(Context context) {
			reference = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after onDestroyView, once the views are unbound, is dropped.
			if (swipeToLoadLayout == null) {
				return;
			}
			switch (msg.what) {
			// A successful reply with items replaces list and adapter and sets pageNumber to 2, so
			// the next load-more continues after page 1. A failure or missing items keeps the old
			// grid and pageNumber.
			case 1:// 请求一次刷新
				swipeToLoadLayout.setRefreshing(false);
				CommonResponse nmsg = (CommonResponse) msg.obj;
				if (nmsg.isSuccess()) {
					if (nmsg.getResult() != null
							&& nmsg.getResult().getItems() != null) {
						list = nmsg.getResult().getItems();
						adapter = new CommonGridViewAdapter(mContext, list);
						gridView.setAdapter(adapter);
						// The listener reads the field list at click time, so it follows the
						// latest refresh and the items appended to that list afterwards.
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view,
									int position,
									long id) {
								Intent intent = new Intent(
										mContext,
										DetailPageActivity.class);
								intent.putExtra(
										"goods_id",
										list.get(position)
												.getGoods_id());
								startActivity(intent);
							}
						});
						pageNumber = 2;
					} else
						showErrorToast("服务器数据异常");
				} else
					showErrorToast(nmsg.getMsg());
				break;

			case 2:
				swipeToLoadLayout.setLoadingMore(false);
				CommonResponse pageMsg = (CommonResponse) msg.obj;
				if (list == null) {
					// Nothing is shown yet, so pageNumber is still 1 and this reply is applied
					// as a refresh.
					handleMessage(obtainMessage(1, pageMsg));
					break;
				}
				// Example: with pageNumber 2, a reply of 30 items grows the list from 30 to 60 and
				// moves pageNumber to 3. On failure pageNumber stays, so the next load-more asks
				// for the same page again.
				if (pageMsg.isSuccess()) {
					if (pageMsg.getResult() != null
							&& pageMsg.getResult().getItems() != null) {
						List<Item> tempList = pageMsg.getResult().getItems();
						list.addAll(tempList);
						adapter.notifyDataSetChanged();
						pageNumber++;
					} else
						showErrorToast("服务器数据异常");
				} else
					showErrorToast(pageMsg.getMsg());

				break;
			default:
				// Clears both spinners and shows the toast only while the fragment is attached to an
				// activity.
				if (getActivity() != null) {
					swipeToLoadLayout.setRefreshing(false);
					swipeToLoadLayout.setLoadingMore(false);
					showErrorToast();
				}
				break;
			}
		}
	}
}
