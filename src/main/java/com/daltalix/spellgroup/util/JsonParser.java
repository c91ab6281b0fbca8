/*
 * Turns JSON response strings into the app's response beans, one static method per bean type.
 * Every method except getAreaBean passes the string and the target class to JsonUtil.getObject.
 * getAreaBean uses JsonUtil.getArray to build a list instead. No method checks its input or
 * result, so whatever JsonUtil returns for null, empty or malformed text, or throws for it,
 * reaches the caller unchanged.
 */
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
 * All members are static, so callers use the class directly without creating an instance.
 */
public class JsonParser {

    public static BaseResponse getBaseResponse(String s) {
        return JsonUtil.getObject(s, BaseResponse.class);
    }

    public static HomeIndexResponse getHomeIndexResponse(String s) {
        return JsonUtil.getObject(s, HomeIndexResponse.class);
    }


    /**
     * The HaiTaoResponse built here contains the Result.Directory entries that DirectoryAdapter
     * displays.
     */
    public static HaiTaoResponse getHaiTaoResponse(String s) {
        return JsonUtil.getObject(s, HaiTaoResponse.class);
    }

    public static UserResponse getUserResponse(String s) {
        return JsonUtil.getObject(s, UserResponse.class);
    }

    public static SearchResponse getSearchResponse(String s) {
        return JsonUtil.getObject(s, SearchResponse.class);
    }

    public static DetailResponse getDetailResponse(String s) {
        return JsonUtil.getObject(s, DetailResponse.class);
    }


    public static PayResponse getPayResponse(String s) {
        return JsonUtil.getObject(s, PayResponse.class);
    }

    public static AreaResponse getAreaResponse(String s) {
        return JsonUtil.getObject(s, AreaResponse.class);
    }

    public static AddressResponse getAddressResponse(String s) {
        return JsonUtil.getObject(s, AddressResponse.class);
    }

    public static CommonResponse getCommonResponse(String s) {
        return JsonUtil.getObject(s, CommonResponse.class);
    }

    public static SpecialNineResponse getSpecialNineResponse(String s) {
        return JsonUtil.getObject(s, SpecialNineResponse.class);
    }

    public static AmountResponse getAmountResponse(String s) {
        return JsonUtil.getObject(s, AmountResponse.class);
    }

    public static OperatorResponse getOperatorResponse(String s) {
        return JsonUtil.getObject(s, OperatorResponse.class);
    }

    public static TimeResponse getTimeResponse(String s) {
        return JsonUtil.getObject(s, TimeResponse.class);
    }

    public static StoreResponse getStoreResponse(String s) {
        return JsonUtil.getObject(s, StoreResponse.class);
    }

    public static CouponResponse getCouponResponse(String s) {
        return JsonUtil.getObject(s, CouponResponse.class);
    }

    public static DetailOrderResponse getDetailOrderResponse(String s) {
        return JsonUtil.getObject(s, DetailOrderResponse.class);
    }

    public static OrderListResponse getOrderListResponse(String s) {
        return JsonUtil.getObject(s, OrderListResponse.class);
    }

    public static CategoryResponse getCategoryResponse(String s) {
        return JsonUtil.getObject(s, CategoryResponse.class);
    }


    public static SimpleResponse getSimpleResponse(String s) {
        return JsonUtil.getObject(s, SimpleResponse.class);
    }

    public static LogisticsResponse getLogisticsResponse(String s) {
        return JsonUtil.getObject(s, LogisticsResponse.class);
    }

    public static BuyResponse getBuyResponse(String s) {
        return JsonUtil.getObject(s, BuyResponse.class);
    }

    public static WhereMoneyResponse getWhereMoneyResponse(String s) {
        return JsonUtil.getObject(s, WhereMoneyResponse.class);
    }

    public static TuiSongResponse getTuiSongResponse(String s) {
        return JsonUtil.getObject(s, TuiSongResponse.class);
    }

    /**
     * Expects the string to be a top-level JSON array and returns one AreaBean per element, unlike
     * the other methods, which each map a single object.
     */
    public static List<AreaBean> getAreaBean(String s) {
        return JsonUtil.getArray(s, AreaBean.class);
    }

    public static VersionResponse getVersionResponse(String s) {
        return JsonUtil.getObject(s, VersionResponse.class);
    }

    public static AlipayOrderResponse getAlipayOrderResponse(String s) {
        return JsonUtil.getObject(s, AlipayOrderResponse.class);
    }
}
