/*
 * Declares the shop backend's HTTP contract for Retrofit, which generates the implementation at
 * runtime. Each method turns one endpoint into an RxJava 1 Observable, and the request is made
 * when that Observable is subscribed. Most methods send a caller-built string map as a
 * form-encoded POST to a fixed path and decode the reply into the BasicReponse envelope, typed
 * with a model class. The market group takes the whole target URL on every call instead of a fixed
 * path. Two methods fall outside the form pattern: one downloads a raw body by URL and one uploads
 * multipart parts.
 */
package com.daltalix.spellgroup.api2;

import com.daltalix.spellgroup.model.AdPicModel;
import com.daltalix.spellgroup.model.HomeModel;
import com.daltalix.spellgroup.model.Order.ExpressModel;
import com.daltalix.spellgroup.model.Order.OrderCountModel;
import com.daltalix.spellgroup.model.Order.OrderDetialModel;
import com.daltalix.spellgroup.model.Order.OrderListModel;
import com.daltalix.spellgroup.model.Order.PayAgainModel;
import com.daltalix.spellgroup.model.Order.PayModel;
import com.daltalix.spellgroup.model.Order.PayOrderModel;
import com.daltalix.spellgroup.model.StartUpBean;
import com.daltalix.spellgroup.model.base.BaseVersionModel;
import com.daltalix.spellgroup.model.base.ExploreModle;
import com.daltalix.spellgroup.model.base.GoodList;
import com.daltalix.spellgroup.model.base.MessageModel;
import com.daltalix.spellgroup.model.coupon.CouponCenterModel;
import com.daltalix.spellgroup.model.coupon.CouponShareModel;
import com.daltalix.spellgroup.model.coupon.GoodCouponModel;
import com.daltalix.spellgroup.model.coupon.StoreCouponModel;
import com.daltalix.spellgroup.model.good.CouponGoodsModel;
import com.daltalix.spellgroup.model.good.EvaluateBanderModel;
import com.daltalix.spellgroup.model.good.EvaluatelistModel;
import com.daltalix.spellgroup.model.good.FootListBean;
import com.daltalix.spellgroup.model.good.GoodSpecModel;
import com.daltalix.spellgroup.model.good.GoodsDetialModle;
import com.daltalix.spellgroup.model.good.GoupDetialModel;
import com.daltalix.spellgroup.model.good.GoupListModel;
import com.daltalix.spellgroup.model.good.GuildModel;
import com.daltalix.spellgroup.model.good.NiceAdPicModel;
import com.daltalix.spellgroup.model.good.StoreCollerList;
import com.daltalix.spellgroup.model.good.StoreGoupListModel;
import com.daltalix.spellgroup.model.good.StoreInfoModel;
import com.daltalix.spellgroup.model.market.MarketBean;
import com.daltalix.spellgroup.model.market.MarketGoodsDetail;
import com.daltalix.spellgroup.model.market.MarketInfo;
import com.daltalix.spellgroup.model.market.MarketOrderInfo;
import com.daltalix.spellgroup.model.market.MarketPayDetail;
import com.daltalix.spellgroup.model.refund.BaseLogisticModel;
import com.daltalix.spellgroup.model.refund.RefundDetialsModel;
import com.daltalix.spellgroup.model.refund.RefundModel;
import com.daltalix.spellgroup.model.refund.RefundRecodeModel;
import com.daltalix.spellgroup.model.refund.UpdateDownModel;
import com.daltalix.spellgroup.model.user.AddressListModel;
import com.daltalix.spellgroup.model.user.AreaListModel;
import com.daltalix.spellgroup.model.user.LoginModle;
import com.daltalix.spellgroup.model.user.SearchModel;
import com.daltalix.spellgroup.model.user.SuggestListModel;
import com.daltalix.spellgroup.reponse.BasicReponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * Holds a complete URL, with scheme and host. Used as a request URL, it would be taken as-is
     * and not resolved against the Retrofit base URL.
     */
    String INDEXGETTHERAISE = "http://shop.example/Api/user/get_user_agreement";
    /**
     * Holds only a path that starts with a slash. Retrofit resolves a leading-slash path against
     * the base URL's scheme and host, so any path segment in the base URL is dropped.
     */
    String RETURNGOODS = "/Upload/index";

    @FormUrlEncoded//通用 表单提交
    @POST("/login/login")
    Observable<BasicReponse<LoginModle>> goLogin(@FieldMap Map<String, String> params);

    /**
     * Uses the raw BasicReponse type with no type argument. No model class is bound, so callers
     * get only the envelope and any payload in the reply is not mapped to a typed object. The
     * other mutation calls below that return raw BasicReponse work the same way.
     */
    @FormUrlEncoded
    @POST("/common/sendCode")
    Observable<BasicReponse> sendCode(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/index/getIndex")
    Observable<BasicReponse<HomeModel>> getHomeHeader(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index/getVersion")
    Observable<BasicReponse<BaseVersionModel>> getVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/getCategory")
    Observable<BasicReponse<ExploreModle>> goExplore(@FieldMap Map<String, String> params);


    /**
     * Shares the GoodList model with getIndex, getCollectList and getMarketList. A field change in
     * GoodList affects how all four replies are parsed.
     */
    @FormUrlEncoded
    @POST("/search/search")
    Observable<BasicReponse<GoodList>> getGoodsList(@FieldMap Map<String, String> params);


    /**
     * Posts to a different search path from getGoodsList but decodes into the same GoodList model.
     */
    @FormUrlEncoded
    @POST("/search/index")
    Observable<BasicReponse<GoodList>> getIndex(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/merchant/getMerchantInfo")
    Observable<BasicReponse<StoreInfoModel>> getStoreDetial(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/goods/getGoodsDetail")
    Observable<BasicReponse<GoodsDetialModle>> getGoodsDetial(@FieldMap Map<String, String> params);


    /**
     * Posts to the group list endpoint and decodes the reply into MessageModel. The method name
     * does not match the path it calls.
     */
    @FormUrlEncoded
    @POST("/group/getGroupList")
    Observable<BasicReponse<MessageModel>> getOrderMessage(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/getAddressList")
    Observable<BasicReponse<AddressListModel>> getAddressList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/common/getRegion")
    Observable<BasicReponse<AreaListModel>> getAreaList(@FieldMap Map<String, String> params);


    /**
     * Like handleAddress and delAddress below, this returns only the envelope. Any updated address
     * data has to be fetched again through getAddressList.
     */
    @FormUrlEncoded
    @POST("/user/handleAddressDefault")
    Observable<BasicReponse> defaultAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/handleAddress")
    Observable<BasicReponse> setAddress(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/delAddress")
    Observable<BasicReponse> delAddress(@FieldMap Map<String, String> params);


    /**
     * Pairs with removeCollect. Both post to /user paths and return only the envelope, so callers
     * cannot read the new collect state from the reply.
     */
    @FormUrlEncoded
    @POST("/user/addGoodsCollect")
    Observable<BasicReponse> addCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/cancelGoodsCollect")
    Observable<BasicReponse> removeCollect(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/getGoodsCollectList")
    Observable<BasicReponse<GoodList>> getCollectList(@FieldMap Map<String, String> params);


    /**
     * Footprint entries decode into FootListBean. deteleFoot removes entries through a separate
     * path.
     */
    @FormUrlEncoded
    @POST("/user/getFootprints")
    Observable<BasicReponse<FootListBean>> getFootprints(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/delFootprints")
    Observable<BasicReponse> deteleFoot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/goods/getGoodsSpecPrice")
    Observable<BasicReponse<GoodSpecModel>> getGoodSpec(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/merchant/getMerchantCouponList")
    Observable<BasicReponse<StoreCouponModel>> getStoreCoupon(@FieldMap Map<String, String> params);

    /**
     * The reply uses GoodCouponModel, the same model as getPayCoupon. Both coupon lists therefore
     * need the same JSON shape.
     */
    @FormUrlEncoded
    @POST("/goods/getGoodsCouponList")
    Observable<BasicReponse<GoodCouponModel>> getGoodsCoupon(@FieldMap Map<String, String> params);


    /**
     * The path string has to match the server route character for character. Changing its spelling
     * sends the request to a different route.
     */
    @FormUrlEncoded
    @POST("/user/hanldeUserCoupon")
    Observable<BasicReponse> pullCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/buy/getBuyInfo")
    Observable<BasicReponse<PayOrderModel>> getBuyInfo(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/buy/getOrderCoupon")
    Observable<BasicReponse<GoodCouponModel>> getPayCoupon(@FieldMap Map<String, String> params);

    /**
     * Decodes into PayModel, which getMarketSubmitOrder also uses. A change to that model affects
     * both the regular and the market order submission.
     */
    @FormUrlEncoded
    @POST("/buy/submit")
    Observable<BasicReponse<PayModel>> getSubmitOrder(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/group/getGroupInfo")
    Observable<BasicReponse<GoupDetialModel>> getDetaileforProm(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/goods/comments")
    Observable<BasicReponse<EvaluatelistModel>> getEvaluateList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/getOrderCount")
    Observable<BasicReponse<OrderCountModel>> getOrderCount(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/getOrderList")
    Observable<BasicReponse<OrderListModel>> getOrderList(@FieldMap Map<String, String> params);

    /**
     * OrderDetialModel is also the reply type of getOrderMarketDetail, so both order detail
     * sources must parse into the same fields.
     */
    @FormUrlEncoded
    @POST("/user/getOrderDetail")
    Observable<BasicReponse<OrderDetialModel>> getOrderDetail(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/cancelOrder")
    Observable<BasicReponse> getCancelOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to the same /user/remindGoods path as remindGoods further down. The two methods send
     * identical requests whenever they get the same map.
     */
    @FormUrlEncoded
    @POST("/user/remindGoods")
    Observable<BasicReponse> getRemindGood(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/confirmGoods")
    Observable<BasicReponse> getOrderConfirm(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/addfeedback")
    Observable<BasicReponse> suggest(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/goods/latestComments")
    Observable<BasicReponse<EvaluateBanderModel>> evaluateBander(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/commentOrder")
    Observable<BasicReponse> evaluate(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/appendCommentOrder")
    Observable<BasicReponse> againEvaluate(@FieldMap Map<String, String> params);


    /**
     * Identical in path and return type to getRemindGood. Either method reaches the same endpoint.
     */
    @FormUrlEncoded
    @POST("/user/remindGoods")
    Observable<BasicReponse> remindGoods(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/handleDeliverGoods")
    Observable<BasicReponse> handleDeliverGoods(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/cancelPlatformIntervention")
    Observable<BasicReponse> cancelPlatformIntervention(@FieldMap Map<String, String> params);


    /**
     * Returns only the envelope with no bound model. Any reply content has to be read from
     * BasicReponse itself.
     */
    @FormUrlEncoded
    @POST("/Robotreply/getReply")
    Observable<BasicReponse> getReplyDatae(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/index/suggest")
    Observable<BasicReponse<SearchModel>> getSearch(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/logout")
    Observable<BasicReponse> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/getStoreCollectList")
    Observable<BasicReponse<StoreCollerList>> getStoreCollectList(@FieldMap Map<String, String> params);

    /**
     * getPromList, getStoreGroupList and getDetaileforProm all use /group paths. Each decodes into
     * its own model: GoupListModel, StoreGoupListModel and GoupDetialModel.
     */
    @FormUrlEncoded
    @POST("/group/getGoodsGroupList")
    Observable<BasicReponse<GoupListModel>> getPromList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/group/getStoreGroupList")
    Observable<BasicReponse<StoreGoupListModel>> getStoreGroupList(@FieldMap Map<String, String> params);

    /**
     * 商家收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/addStoreCollect")
    Observable<BasicReponse> addStoreCollect(@FieldMap Map<String, String> params);


    /**
     * Pairs with addStoreCollect: one adds a store to the user's collected stores and the other
     * removes it. Neither reply carries a payload model.
     */
    @FormUrlEncoded
    @POST("/user/cancelStoreCollect")
    Observable<BasicReponse> cancelStoreCollect(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/index/startUp")
    Observable<BasicReponse<StartUpBean>> getStartUp(@FieldMap Map<String, String> params);


    /**
     * getAdPic and getNicAdPic use separate index paths and separate models, AdPicModel and
     * NiceAdPicModel.
     */
    @FormUrlEncoded
    @POST("/index/getIndexAd")
    Observable<BasicReponse<AdPicModel>> getAdPic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index/getJiu")
    Observable<BasicReponse<NiceAdPicModel>> getNicAdPic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/getExpressInfo")
    Observable<BasicReponse<ExpressModel>> getExpressInfo(@FieldMap Map<String, String> params);

    /**
     * 获取优惠券 领取列表
     */
    @FormUrlEncoded
    @POST("/coupon/getCouponPosition")
    Observable<BasicReponse<CouponCenterModel>> getCouponCenter(@FieldMap Map<String, String> params);

    /**
     * Lists goods for a coupon as CouponGoodsModel. It is separate from getCouponCenter, which
     * decodes coupon positions into CouponCenterModel.
     */
    @FormUrlEncoded
    @POST("/coupon/getCouponGoodsList")
    Observable<BasicReponse<CouponGoodsModel>> getCouponGoodsList(@FieldMap Map<String, String> params);

    /**
     * 获取 优惠券详情
     */
    @FormUrlEncoded
    @POST("/coupon/getCouponShareInfo")
    Observable<BasicReponse<CouponShareModel>> getCouponDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/feedbackType")
    Observable<BasicReponse<SuggestListModel>> getSuggetList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/index/getHaitao")
    Observable<BasicReponse<GuildModel>> getGulid(@FieldMap Map<String, String> params);

    /**
     * Decodes the order service configuration into RefundModel, from the refund model package.
     */
    @FormUrlEncoded
    @POST("/user/getOrderServiceConfig")
    Observable<BasicReponse<RefundModel>> getOrderServiceConfig(@FieldMap Map<String, String> params);


    /**
     * Returns PayAgainModel, the same model getMarketPay uses. Paying an existing order and paying
     * a market order therefore parse alike.
     */
    @FormUrlEncoded
    @POST("/user/getPay")
    Observable<BasicReponse<PayAgainModel>> getPay(@FieldMap Map<String, String> params);


    /**
     * Posts to getOrderServiceList and decodes into RefundRecodeModel. The method name does not
     * match the path.
     */
    @FormUrlEncoded
    @POST("/user/getOrderServiceList")
    Observable<BasicReponse<RefundRecodeModel>> getRefundCode(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/getRefundInfo")
    Observable<BasicReponse<RefundDetialsModel>> getRefundInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/refundAmountOrder")
    Observable<BasicReponse> refundAmountOrder(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/common/getLogisticsList")
    Observable<BasicReponse<BaseLogisticModel>> getLogisticsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/cancelOrderService")
    Observable<BasicReponse> cancelOrderService(@FieldMap Map<String, String> params);

    /**
     * Posts to /user/extendCollectGoods. The method name differs from the path.
     */
    @FormUrlEncoded
    @POST("/user/extendCollectGoods")
    Observable<BasicReponse> getIncreaseGoodsTime(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/handlePlatformIntervention")
    Observable<BasicReponse> handlePlatformIntervention(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/user/againRefund")
    Observable<BasicReponse> againRefund(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<BasicReponse<MarketInfo>> getMarketInfo(@Url String url, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<BasicReponse<MarketBean>> registerMarket(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Decodes into LoginModle, the same model as goLogin. A market login and a regular login
     * produce the same object shape.
     */
    @FormUrlEncoded
    @POST
    Observable<BasicReponse<LoginModle>> goMarketLogin(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Returns only the envelope. The updated user data is not sent back as a typed model.
     */
    @FormUrlEncoded
    @POST//市场更新用户信息
    Observable<BasicReponse> updateInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BasicReponse<GoodList>> getMarketList(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BasicReponse<MarketGoodsDetail>> getMarketGoodsDetial(@Url String url, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<BasicReponse<MarketPayDetail>> getMarketBuyInfo(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Reuses OrderListModel from getOrderList, so the market order list must match the regular
     * list's JSON layout.
     */
    @FormUrlEncoded
    @POST
    Observable<BasicReponse<OrderListModel>> getMarketOrder(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Shares PayModel with getSubmitOrder. The URL argument alone decides which server route
     * receives the order.
     */
    @FormUrlEncoded
    @POST
    Observable<BasicReponse<PayModel>> getMarketSubmitOrder(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BasicReponse<PayAgainModel>> getMarketPay(@Url String url, @FieldMap Map<String, String> params);


    /**
     * MarketOrderInfo is the only order model here used solely by a market endpoint. The other
     * market order calls reuse the regular order models.
     */
    @FormUrlEncoded
    @POST
    Observable<BasicReponse<MarketOrderInfo>> getMarketOrderInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BasicReponse<OrderDetialModel>> getOrderMarketDetail(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Returns only the envelope. Like the other market calls, it needs the caller to supply the
     * full target URL.
     */
    @FormUrlEncoded
    @POST
    Observable<BasicReponse> getOrderMarketConfirm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 下载文件
     */
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);

    /**
     * 上传多个文件
     */
    @Multipart
    @POST("/Upload/multiple?type=default")
    Observable<BasicReponse<UpdateDownModel>> feedBack(@Part List<MultipartBody.Part> params);


}
