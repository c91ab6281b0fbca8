package com.daltalix.spellgroup.ui.my;

import android.content.Intent;
import android.os.Bundle;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.user.AreaListModel;
import com.daltalix.spellgroup.reponse.AreaList;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.view.address.AddressSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Area picker of the older address forms (AddressEditActivity, the version-1 EditActivity):
 * province, city and district of the region tree, in the same selector as the address dialog.
 * Started for a result; choosing a district answers RESULT_OK with the three names as
 * "provinceName", "cityName" and "countyName". The close icon leaves without a result.
 */
public class ProvinceActivity extends BasicActivity {
    private AddressSelector addressSelector;
    private List<AreaList> listArea;
    private int position1;
    private int position2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_address);
    }

    @Override
    public void initView() {
        initApi();
        addressSelector = (AddressSelector) findViewById(R.id.address);
        addressSelector.setTabAmount(3);
        // The region tree is kept by the application once loaded; otherwise it is asked for here
        // (getListAddress would block the main thread on that request).
        listArea = getMyApplication().getListArea();
        if (listArea == null || listArea.isEmpty()) {
            appRegionList();
        } else {
            addressSelector.setCities(listArea);
        }
    }

    @Override
    public void initListening() {
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        addressSelector.setOnItemClickListener((selector, city, tabPosition, position) -> {
            switch (tabPosition) {
                case 0:
                    position1 = position;
                    selector.setCities(listArea.get(position1).getChildren());
                    break;
                case 1:
                    position2 = position;
                    selector.setCities(listArea.get(position1).getChildren().get(position2).getChildren());
                    break;
                case 2:
                    Intent data = new Intent();
                    data.putExtra("provinceName", listArea.get(position1).getRegion_name());
                    data.putExtra("cityName", listArea.get(position1).getChildren().get(position2).getRegion_name());
                    data.putExtra("countyName", city.getCityName());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to an earlier tab lists its level again from the stored choices.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(listArea);
                        break;
                    case 1:
                        selector.setCities(listArea.get(position1).getChildren());
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    private void appRegionList() {
        Map<String, String> map = new HashMap<>();
        map.put("region_type", "4");
        Subscription subscription = mApiWrapper.getAreaList(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse<AreaListModel>>() {
                    @Override
                    public void onError(BasicReponse mHttpExceptionBean) {
                        super.onError(mHttpExceptionBean);
                        showToast(mHttpExceptionBean.getMsg());
                    }

                    @Override
                    public void onNext(BasicReponse<AreaListModel> response) {
                        listArea = response.getData().getResult();
                        if (listArea != null && listArea.size() > 0) {
                            setListArea(listArea);
                        }
                        addressSelector.setCities(listArea);
                    }
                }));
        mCompositeSubscription.add(subscription);
    }
}
