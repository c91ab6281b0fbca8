/*
 * Loads the signed-in user's address list on a background thread each time the screen resumes, and
 * hands the parsed response to a main-thread Handler that fills a two-line list. What a tap does
 * depends on the "launch" extra read in onCreate: "0" sends the chosen Address back as the result
 * and finishes, anything else opens EditActivity to change it. Because loading happens in
 * onResume, returning from the form reloads the list.
 */
package com.daltalix.spellgroup.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.Address;
import com.daltalix.spellgroup.bean.AddressResponse;
import com.daltalix.spellgroup.ui.common.BaseActivity;
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * The signed-in user's shipping addresses (version 1). Opened with "launch" "0" by the checkout,
 * a tap on an address returns it as "addressItem"; with "launch" "1" (my page) a tap opens it in
 * the address form (EditActivity). The button below the list adds one through the form.
 */
public class DetailAddressActivity extends BaseActivity {

    private ListView listView;
    /**
     * Set only when a load succeeds; item clicks index into it, and they can only come once the
     * adapter built from it is attached.
     */
    private List<Address> list;
    private String launch;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; it first
     * dismisses the dialog shown in onResume.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progress.dismiss();
            AddressResponse response = (AddressResponse) msg.obj;
            // A null response means the request or the parsing threw; a non-null one may still
            // report failure with its own message.
            if (response == null) {
                showErrorToast();
            } else if (!response.isSuccess()) {
                showErrorToast(response.getMsg());
            } else {
                list = response.getResult().getItems();
                listView.setAdapter(new ArrayAdapter<Address>(DetailAddressActivity.this,
                        android.R.layout.simple_list_item_2, android.R.id.text1, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        Address address = list.get(position);
                        ((TextView) view.findViewById(android.R.id.text1)).setText(address.getConsignee() + "  " + address.getMobile()
                                + ("1".equals(address.getIs_default()) ? "  默认" : ""));
                        ((TextView) view.findViewById(android.R.id.text2)).setText(address.getAddress_base() + address.getAddress());
                        return view;
                    }
                });
            }
        }
    };

    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            // Stays null when anything below throws, which the handler turns into the generic
            // error toast.
            AddressResponse response = null;
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", getUserID());
                response = JsonParser.getAddressResponse(HttpUtil.postMsg(HttpUtil.getData(map),
                        "http://203.0.113.40/api/goods/getAddressList"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is sent whether or not the request worked, so the progress dialog is
            // dismissed in both cases.
            handler.sendMessage(handler.obtainMessage(1, response));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_address);
        initBack();
        initProgressDialog();
        launch = getIntent().getStringExtra("launch");
        listView = (ListView) findViewById(R.id.lv_address);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(launch)) {
                    Intent intent = new Intent();
                    intent.putExtra("addressItem", list.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // "type" "1" opens the form to change the tapped address; "2" (below) opens it
                    // to add a new one.
                    startActivity(new Intent(DetailAddressActivity.this, EditActivity.class).putExtra("type", "1")
                            .putExtra("addressItem", list.get(position)));
                }
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailAddressActivity.this, EditActivity.class).putExtra("type", "2"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new thread, so coming back from EditActivity shows the changed
        // list.
        progress.show();
        progress.setMessage("正在加载...");
        new Thread(run).start();
    }
}
