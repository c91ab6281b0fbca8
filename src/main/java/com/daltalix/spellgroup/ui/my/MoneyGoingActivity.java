/*
 * Shows where the money for one order went: the amount, the way it was returned, and up to three
 * history steps. initView binds the views, reads the order id from the launching Intent and
 * requests the data. The reply callback fills in the amount rows and reveals one row per history
 * entry. The order id and the views must be set before the request, because the order id is read
 * when building the request and the views are read when the reply arrives.
 */
package com.daltalix.spellgroup.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.WhereMoney;
import com.daltalix.spellgroup.util.HttpUtil;

import java.util.HashMap;

import rx.Subscription;

public class MoneyGoingActivity extends BaseActivity {
    @Bind(R.id.tv_gold)
    TextView tvGold;

    @Bind(R.id.tv_way)
    TextView tvWay;

    @Bind(R.id.tv_title_one)
    TextView tvTitleOne;

    @Bind(R.id.tv_time_one)
    TextView tvTimeOne;

    @Bind(R.id.tv_title_two)
    TextView tvTitleTwo;

    @Bind(R.id.tv_time_two)
    TextView tvTimeTwo;

    @Bind(R.id.tv_text_two)
    TextView tvTextTwo;

    @Bind(R.id.tv_title_three)
    TextView tvTitleThree;

    @Bind(R.id.tv_time_three)
    TextView tvTimeThree;

    @Bind(R.id.rl_one)
    RelativeLayout rlOne;

    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;

    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;


    /**
     * Order id taken from the Intent extra "order_id". It is null if the extra is absent, and it
     * is sent as is in the request.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_going);
        initVisibilityBack(View.VISIBLE);
        setTitle("钱款去向");
        initBack();
    }

    /**
     * ButterKnife.bind runs before getRefreshData so the reply callback finds the view fields set.
     * initApi also runs first, because the request goes through mApiWrapper.
     */
    @Override
    public void initView() {
        initApi();
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        getRefreshData();
    }

    @Override
    public void initListening() {

    }

    /**
     * 请求钱款去向数据
     */
    private void getRefreshData() {

        // The request carries the current user's id and this activity's order id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", getUser_2().getUser_id());
        hashMap.put("order_id", order_id);

        Subscription httpResultSubscription = mApiWrapper.getWhereMoney(hashMap).subscribe(newMySubscriber(new SimpleMyCallBack<BaseReponse<WhereMoney>>() {

            // After the base callback handles the failure, the server's message is shown as a
            // toast.
            @Override
            public void onError(BaseReponse mHttpExceptionBean) {
                super.onError(mHttpExceptionBean);
                showToast(mHttpExceptionBean.getMsg());
            }

            @Override
            public void onNext(BaseReponse<WhereMoney> mGoodsDetailsBeanBaseReponse) {

                // With no result, nothing is updated and the layout keeps its initial contents.
                if (mGoodsDetailsBeanBaseReponse.getResult() != null) {

                    tvGold.setText("￥" + mGoodsDetailsBeanBaseReponse.getResult().getReturn_money());
                    tvWay.setText(mGoodsDetailsBeanBaseReponse.getResult().getReturn_way());

                    // History rows fill in by count: one entry shows only rlOne, two show rlOne
                    // and rlTwo, and three or more show all three. Entries past the third are not
                    // displayed.
                    if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history() != null && mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().size()>0) {

                        if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().size() >= 1) {
                            rlOne.setVisibility(View.VISIBLE);
                            tvTitleOne.setText(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(0).getTitle());

                            // A null time leaves the time view unchanged; otherwise the string is
                            // formatted with HttpUtil.sdf1.
                            if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(0).getTime()!=null) {
                                tvTimeOne.setText(HttpUtil.getDateFromString(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(0).getTime(), HttpUtil.sdf1));
                            }
                        }

                        if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().size() >= 2) {
                            rlTwo.setVisibility(View.VISIBLE);
                            tvTitleTwo.setText(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(1).getTitle());
                            if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(1).getTime()!=null) {
                                tvTimeTwo.setText(HttpUtil.getDateFromString(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(1).getTime(), HttpUtil.sdf1));
                            }
                            // Only the second step has a detail text view.
                            tvTextTwo.setText(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(1).getText());
                        }

                        if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().size() >= 3) {
                            rlOk.setVisibility(View.VISIBLE);
                            tvTitleThree.setText(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(2).getTitle());

                            if (mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(2).getTime()!=null) {
                                tvTimeThree.setText(HttpUtil.getDateFromString(mGoodsDetailsBeanBaseReponse.getResult().getReturn_history().get(2).getTime(), HttpUtil.sdf1));
                            }
                        }
                    }
                }
            }
        }));
        // Keeping the subscription in mCompositeSubscription groups it with the activity's other
        // requests.
        mCompositeSubscription.add(httpResultSubscription);
    }
}
