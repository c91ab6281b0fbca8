package com.daltalix.spellgroup;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.util.HttpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * J57i: the version-1 checkout (ui/detail/DetailPayActivity, with the address list and J44 the
 * coupon choice) and order page (DetailOrderActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class V1CheckoutTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
        V1LoginTest.signIn(server, "13800000001");
    }

    /** A version-1 request as the screens send it (HttpUtil's signed form) to the stand-in's /api/ path; the reply's result. */
    static JsonElement v1(String path, String... kv) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        JsonObject env = new JsonParser().parse(HttpUtil.postMsg(HttpUtil.getData(map), Api.BASE_URL + "api/" + path)).getAsJsonObject();
        assertEquals(env.get("msg").getAsString(), 200, env.get("code").getAsInt());
        return env.get("result");
    }

    /**
     * An order of the user's, made as the checkout makes it (type "2" alone, "1" opens a group, "0"
     * joins the group ref names) and paid as the provider reports it; its order_sn. The user gets an
     * address first if none.
     */
    static String paidOrder(BackendServer server, String userId, String goodsId, String specKey, String type, String ref) throws IOException {
        if (v1("goods/getAddressList", "user_id", userId).getAsJsonObject().getAsJsonArray("items").size() == 0)
            v1("goods/addEidtAddress", "user_id", userId, "type", "2", "consignee", "李四", "mobile", "13800000009",
                    "address_base", "广东省广州市天河区", "address", "天河路1号");
        String address = v1("goods/getAddressList", "user_id", userId).getAsJsonObject().getAsJsonArray("items").get(0)
                .getAsJsonObject().get("address_id").getAsString();
        String sn = v1("goods/getBuy", "user_id", userId, "goods_id", goodsId, "spec_key", specKey, "num", "1", "type", type,
                "order_id", ref, "address_id", address, "code", "alipay").getAsJsonObject().get("order_id").getAsString();
        server.getShop().markPaid(sn);
        return sn;
    }
}
