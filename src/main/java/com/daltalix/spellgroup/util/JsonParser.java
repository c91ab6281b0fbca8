package com.daltalix.spellgroup.util;

import com.daltalix.spellgroup.bean.AddressResponse;
import com.daltalix.spellgroup.bean.AlipayOrderResponse;
import com.daltalix.spellgroup.bean.AmountResponse;
import com.daltalix.spellgroup.bean.AreaBean;
import com.daltalix.spellgroup.bean.AreaResponse;
import com.daltalix.spellgroup.bean.BaseResponse;
import com.daltalix.spellgroup.bean.BuyResponse;
import com.daltalix.spellgroup.bean.CategoryResponse;
import com.daltalix.spellgroup.bean.CommonResponse;
import com.daltalix.spellgroup.bean.CouponResponse;
import com.daltalix.spellgroup.bean.DetailOrderResponse;
import com.daltalix.spellgroup.bean.DetailResponse;
import com.daltalix.spellgroup.bean.HaiTaoResponse;
import com.daltalix.spellgroup.bean.HomeIndexResponse;
import com.daltalix.spellgroup.bean.LogisticsResponse;
import com.daltalix.spellgroup.bean.OperatorResponse;
import com.daltalix.spellgroup.bean.OrderListResponse;
import com.daltalix.spellgroup.bean.PayResponse;
import com.daltalix.spellgroup.bean.SearchResponse;
import com.daltalix.spellgroup.bean.SimpleResponse;
import com.daltalix.spellgroup.bean.SpecialNineResponse;
import com.daltalix.spellgroup.bean.StoreResponse;
import com.daltalix.spellgroup.bean.TimeResponse;
import com.daltalix.spellgroup.bean.TuiSongResponse;
import com.daltalix.spellgroup.bean.UserResponse;
import com.daltalix.spellgroup.bean.VersionResponse;
import com.daltalix.spellgroup.bean.WhereMoneyResponse;

import java.util.List;

/**
 * Turns raw JSON strings into response beans. Every method delegates to JsonUtil, so null or
 * malformed input is handled the way JsonUtil handles it. Each method returns whatever JsonUtil
 * gives back, with no check of its own.
 */
public class JsonParser {

    /**
     * Gives only the fields common to every response, which is useful before picking a specific
     * parser.
     */
    public static BaseResponse getBaseResponse(String s) {
        BaseResponse rr = JsonUtil.getObject(s, BaseResponse.class);
        return rr;
    }

    public static HomeIndexResponse getHomeIndexResponse(String s) {
        HomeIndexResponse rr = JsonUtil.getObject(s, HomeIndexResponse.class);
        return rr;
    }


    public static HaiTaoResponse getHaiTaoResponse(String s) {
        HaiTaoResponse rr = JsonUtil.getObject(s, HaiTaoResponse.class);
        return rr;
    }

    public static UserResponse getUserResponse(String s) {
        UserResponse rr = JsonUtil.getObject(s, UserResponse.class);
        return rr;
    }

    public static SearchResponse getSearchResponse(String s) {
        SearchResponse rr = JsonUtil.getObject(s, SearchResponse.class);
        return rr;
    }

    public static DetailResponse getDetailResponse(String s) {
        DetailResponse rr = JsonUtil.getObject(s, DetailResponse.class);
        return rr;
    }


    public static PayResponse getPayResponse(String s) {
        PayResponse rr = JsonUtil.getObject(s, PayResponse.class);
        return rr;
    }

    public static AreaResponse getAreaResponse(String s) {
        AreaResponse rr = JsonUtil.getObject(s, AreaResponse.class);
        return rr;
    }

    public static AddressResponse getAddressResponse(String s) {
        AddressResponse rr = JsonUtil.getObject(s, AddressResponse.class);
        return rr;
    }

    public static CommonResponse getCommonResponse(String s) {
        CommonResponse rr = JsonUtil.getObject(s, CommonResponse.class);
        return rr;
    }

    public static SpecialNineResponse getSpecialNineResponse(String s) {
        SpecialNineResponse rr = JsonUtil.getObject(s, SpecialNineResponse.class);
        return rr;
    }

    public static AmountResponse getAmountResponse(String s) {
        AmountResponse rr = JsonUtil.getObject(s, AmountResponse.class);
        return rr;
    }

    public static OperatorResponse getOperatorResponse(String s) {
        OperatorResponse rr = JsonUtil.getObject(s, OperatorResponse.class);
        return rr;
    }

    public static TimeResponse getTimeResponse(String s) {
        TimeResponse rr = JsonUtil.getObject(s, TimeResponse.class);
        return rr;
    }

    public static StoreResponse getStoreResponse(String s) {
        StoreResponse rr = JsonUtil.getObject(s, StoreResponse.class);
        return rr;
    }

    public static CouponResponse getCouponResponse(String s) {
        CouponResponse rr = JsonUtil.getObject(s, CouponResponse.class);
        return rr;
    }

    public static DetailOrderResponse getDetailOrderResponse(String s) {
        DetailOrderResponse rr = JsonUtil.getObject(s, DetailOrderResponse.class);
        return rr;
    }

    public static OrderListResponse getOrderListResponse(String s) {
        OrderListResponse rr = JsonUtil.getObject(s, OrderListResponse.class);
        return rr;
    }

    public static CategoryResponse getCategoryResponse(String s) {
        CategoryResponse rr = JsonUtil.getObject(s, CategoryResponse.class);
        return rr;
    }


    public static SimpleResponse getSimpleResponse(String s) {
        SimpleResponse rr = JsonUtil.getObject(s, SimpleResponse.class);
        return rr;
    }

    public static LogisticsResponse getLogisticsResponse(String s) {
        LogisticsResponse rr = JsonUtil.getObject(s, LogisticsResponse.class);
        return rr;
    }

    public static BuyResponse getBuyResponse(String s) {
        BuyResponse rr = JsonUtil.getObject(s, BuyResponse.class);
        return rr;
    }

    public static WhereMoneyResponse getWhereMoneyResponse(String s) {
        WhereMoneyResponse rr = JsonUtil.getObject(s, WhereMoneyResponse.class);
        return rr;
    }

    public static TuiSongResponse getTuiSongResponse(String s) {
        TuiSongResponse rr = JsonUtil.getObject(s, TuiSongResponse.class);
        return rr;
    }

    /**
     * The only method here that expects a top-level JSON array. It uses getArray and returns a
     * list of AreaBean instead of a response wrapper.
     */
    public static List<AreaBean> getAreaBean(String s) {
        List<AreaBean> rr = JsonUtil.getArray(s, AreaBean.class);
        return rr;
    }

    /**
     * Like the other single-object parsers, the class is passed in, so a field name mismatch shows
     * up only as an unset field on the bean.
     */
    public static VersionResponse getVersionResponse(String s) {
        VersionResponse rr = JsonUtil.getObject(s, VersionResponse.class);
        return rr;
    }

    public static AlipayOrderResponse getAlipayOrderResponse(String s) {
        AlipayOrderResponse rr = JsonUtil.getObject(s, AlipayOrderResponse.class);
        return rr;
    }
}
