/*
 * Declares, as Retrofit annotations, the HTTP calls the client makes to its backend: goods and
 * category listings, addresses, orders and after-sale returns, coupons, lottery, version checks
 * and login. Almost every method form-encodes a caller-built string map as POST fields to a path
 * that starts with apiName. Each one returns an rx Observable of BaseReponse, typed with the
 * expected payload, or left raw where the reply is read only for its status. Nothing is sent until
 * Retrofit builds an implementation of the interface against a base URL and the returned
 * Observable is subscribed. A few calls differ: getUserMoney and downLoadFile take their address
 * from the caller through @Url, and return_goods sends multipart parts for image upload.
 */
package com.daltalix.spellgroup.api;

import com.daltalix.spellgroup.model.ActBean;
import com.daltalix.spellgroup.model.CouponActModle;
import com.daltalix.spellgroup.model.LottoBean;
import com.daltalix.spellgroup.model.Order.OrderDetailModle;
import com.daltalix.spellgroup.model.Order.OrderModel;
import com.daltalix.spellgroup.model.Order.RefundCodeModle;
import com.daltalix.spellgroup.model.PushBean;
import com.daltalix.spellgroup.model.StartUpBean;
import com.daltalix.spellgroup.model.refund.Company;
import com.daltalix.spellgroup.model.refund.DeliveryModle;
import com.daltalix.spellgroup.model.refund.RefundDetailModle;
import com.daltalix.spellgroup.reponse.AreaReponse;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.Buy;
import com.daltalix.spellgroup.reponse.CatInfo;
import com.daltalix.spellgroup.reponse.ClassificationGoods;
import com.daltalix.spellgroup.reponse.Countries;
import com.daltalix.spellgroup.reponse.FreeOrder;
import com.daltalix.spellgroup.reponse.GenerateOrder;
import com.daltalix.spellgroup.reponse.Good;
import com.daltalix.spellgroup.reponse.GoodCsolumn;
import com.daltalix.spellgroup.reponse.GoodsDetailGroupBuy;
import com.daltalix.spellgroup.reponse.GoodsDetails;
import com.daltalix.spellgroup.reponse.GoodsPromDetails;
import com.daltalix.spellgroup.reponse.HaiTao;
import com.daltalix.spellgroup.reponse.HomeCat;
import com.daltalix.spellgroup.reponse.HomeCoupon;
import com.daltalix.spellgroup.reponse.IndexHome;
import com.daltalix.spellgroup.reponse.JIujiu;
import com.daltalix.spellgroup.reponse.JIujiuCategory;
import com.daltalix.spellgroup.reponse.LastVersion;
import com.daltalix.spellgroup.reponse.ListAddress;
import com.daltalix.spellgroup.reponse.MyCoupon;
import com.daltalix.spellgroup.reponse.MyPayCouponReponse;
import com.daltalix.spellgroup.reponse.Order;
import com.daltalix.spellgroup.reponse.OrderMeassage;
import com.daltalix.spellgroup.reponse.PageData;
import com.daltalix.spellgroup.reponse.RedPacket;
import com.daltalix.spellgroup.reponse.Rolling;
import com.daltalix.spellgroup.reponse.SecondsKillTimeResponse;
import com.daltalix.spellgroup.reponse.StoreDetail;
import com.daltalix.spellgroup.reponse.User;
import com.daltalix.spellgroup.reponse.WhereMoney;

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
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    String  apiName="Api_3_0_1";

    //图片上传地址
    String RETURNGOODS = apiName + "/index/uploadimage";

    //首页新人专享抽奖活动
    @FormUrlEncoded
    @POST(apiName+"/Activ/appRedPacket")
    Observable<BaseReponse<RedPacket>> appRedPacket(@FieldMap Map<String, String> params);

    /**
     * 用户协议地址
     */
    String INDEXGETTHERAISE = "http://shop.example/Api/user/get_user_agreement";

    //首页分类
    @FormUrlEncoded
    @POST(apiName+"/user/getentrance")
    Observable<BaseReponse<List<HomeCat>>>  getHomeCat(@FieldMap Map<String, String> params);

    //商品评价列表
    @FormUrlEncoded
    @POST(apiName+"/Appreply/getReply")
    Observable<BaseReponse>  getReplyDatae(@FieldMap Map<String, String> params);


    //获取分类商品推荐
    @FormUrlEncoded
    @POST(apiName+"/index/getEconomizeGoods")
    Observable<BaseReponse< ClassificationGoods >> getEconomizeGoods(@FieldMap Map<String, String> params);

    //特色商品
    @FormUrlEncoded
    @POST(apiName+"/index/getActivGoods")
    Observable<BaseReponse< ClassificationGoods >> getFruit(@FieldMap Map<String, String> params);
    //获取商品详情
    @FormUrlEncoded
    @POST(apiName+"/Goods/getDetaile")
    Observable<BaseReponse< GoodsDetails >> getGoodsDetails(@FieldMap Map<String, String> params);

    //获取免单商品
    @FormUrlEncoded
    @POST(apiName+"/index/getFreeProm")
    Observable<BaseReponse< ClassificationGoods >> getFreeProm(@FieldMap Map<String, String> params);

    //商品分享  拼购列表
    @FormUrlEncoded
    @POST(apiName+"/Purchase/getbuy")
    Observable<BaseReponse< Buy>> getBuy(@FieldMap Map<String, String> params);

    //商品 拼团列表
    @FormUrlEncoded
    @POST(apiName+"/goods/getAvailableGroup")
    Observable<BaseReponse< GoodsDetailGroupBuy>> getAvailableGroup(@FieldMap Map<String, String> params);

    //已完成的拼购列表
    @FormUrlEncoded
    @POST(apiName+"/goods/getCompleteBuy")
    Observable<BaseReponse< Buy >> getCompleteBuy(@FieldMap Map<String, String> params);

    //免单订单(用户参加)
    @FormUrlEncoded
    @POST(apiName+"/index/get_Free_Order")
    Observable<BaseReponse<PageData<List<FreeOrder>>>> getFreeOrder(@FieldMap Map<String, String> params);

    //获取国家
    @FormUrlEncoded
    @POST(apiName+"/goods/getCountries")
    Observable<BaseReponse< Countries >> getCountries(@FieldMap Map<String, String> params);

    //严选商品
    @FormUrlEncoded
    @POST(apiName+"/index/getStrict_selection")
    Observable<BaseReponse< ClassificationGoods >> getStrict_selection(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields to user/get_Detaile_for_Order and parses the reply as a single
     * Order rather than a page. getRaise, getUserPromList, getUserFreeOrder and
     * getReturn_goods_list deliver the same Order type wrapped in PageData<List<...>>. Any change
     * to the Order model therefore has to keep parsing in both shapes. Paging and filter
     * parameters, if any, travel only inside the map, so the keys this endpoint expects are
     * decided by the caller.
     */
    @FormUrlEncoded
    @POST(apiName+"/user/get_Detaile_for_Order")
    Observable<BaseReponse<Order>>  getDetaleForOrder(@FieldMap Map<String, String> params);

    //列表助力好友
    @FormUrlEncoded
    @POST(apiName+"/user/getRaise")
    Observable<BaseReponse<PageData<List<Order>>>> getRaise(@FieldMap Map<String, String> params);

    //JiuJiu 分类
    @FormUrlEncoded
    @POST(apiName+"/index/getJIuJIuCategory")
    Observable<BaseReponse< JIujiuCategory  >> getJIuJIuCategory(@FieldMap Map<String, String> params);

    //JiuJiu 商品
    @FormUrlEncoded
    @POST(apiName+"/index/getJiuJiu")
    Observable<BaseReponse< JIujiu  >> getJiuJiu(@FieldMap Map<String, String> params);

    //秒杀商品
    @FormUrlEncoded
    @POST(apiName+"/index/get_Seconds_Kill")
    Observable<BaseReponse<PageData<List<Good>>>> getSecondsKill(@FieldMap Map<String, String> params);

    /**
     * Posts to index/getThe_raise and expects a ClassificationGoods payload. getEconomizeGoods,
     * getFruit, getFreeProm and getStrict_selection expect the same payload type, so one parsing
     * path and one list-rendering routine can serve all five calls. A server-side change to any
     * one of these replies must still fit that shared model, or it breaks deserialization for that
     * endpoint.
     */
    @FormUrlEncoded
    @POST(apiName+"/index/getThe_raise")
    Observable<BaseReponse< ClassificationGoods >> getTheRaise(@FieldMap Map<String, String> params);

    //优惠活动商品列表
    @FormUrlEncoded
    @POST(apiName+"/user/getUserPromList")
    Observable<BaseReponse<PageData<List<Order>>>> getUserPromList(@FieldMap Map<String, String> params);

   // 免单订单  (我要参加)
    @FormUrlEncoded
    @POST(apiName+"/user/getUserFreeOrder")
    Observable<BaseReponse<PageData<List<Order>>>> getUserFreeOrder(@FieldMap Map<String, String> params);

    //获取代金券
    @FormUrlEncoded
    @POST(apiName+"/goods/getCoupon")
    Observable<BaseReponse<MyCoupon>> getCoupon(@FieldMap Map<String, String> params);

    //获取手机号码返回用户信息
    @FormUrlEncoded
    @POST(apiName+"/user/confirm")
    Observable<BaseReponse<User>> getMobileLogin(@FieldMap Map<String, String> params);

    //获取要拼的列表
    @FormUrlEncoded
    @POST(apiName+"/goods/getMore")
    Observable<BaseReponse<PageData<List<Good>>>> getNewData(@FieldMap Map<String, String> params);


    //获取地址列表
    @FormUrlEncoded
    @POST(apiName+"/goods/getUserAddressList")
    Observable<BaseReponse<ListAddress>> getUserAddressList(@FieldMap Map<String, String> params);

    //地区列表
    @FormUrlEncoded
    @POST(apiName+"/area/appRegionList")
    Observable<BaseReponse<AreaReponse>> appRegionList(@FieldMap Map<String, String> params);

    //获取最新版本
    @FormUrlEncoded
    @POST(apiName+"/version/getlastversion")
    Observable<BaseReponse<LastVersion>>   getlastversion(@FieldMap Map<String, String> params);

    //设置默认地址
    @FormUrlEncoded
    @POST(apiName+"/goods/setAddressDefault")
    Observable<BaseReponse> setAddressDefault(@FieldMap Map<String, String> params);

    //删除地址
    @FormUrlEncoded
    @POST(apiName + "/goods/delAddress")
    Observable<BaseReponse> delAddress(@FieldMap Map<String, String> params);

    //编辑添加地址
    @FormUrlEncoded
    @POST(apiName + "/goods/addEidtAddress")
    Observable<BaseReponse> addEidtAddress(@FieldMap Map<String, String> params);

    //活动Banner、信息图等活动的获取
    @FormUrlEncoded
    @POST(apiName + "/ad/positions")
    Observable<BaseReponse<ActBean>> getAct(@FieldMap Map<String, String> params);

    //延迟收货按钮
    @FormUrlEncoded
    @POST(apiName + "/user/getIncreaseGoodsTime")
    Observable<BaseReponse> getIncreaseGoodsTime(@FieldMap Map<String, String> params);

    //独家发现
    @FormUrlEncoded
    @POST(apiName + "/index/getexplore")
    Observable<BaseReponse<CatInfo>> getExplore(@FieldMap Map<String, String> params);
    //海淘
    @FormUrlEncoded
    @POST(apiName + "/index/getHaiTao")
    Observable<BaseReponse<HaiTao>> getHaiTao(@FieldMap Map<String, String> params);

    //获取验证码
    @FormUrlEncoded
    @POST(apiName + "/user/getCode")
    Observable<BaseReponse> getCode(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST(apiName + "/user/thirdLogin")
    Observable<BaseReponse<User>> getThirdLogin(@FieldMap Map<String, String> params);

    /**
     * 刷新用户信息
     */
    @FormUrlEncoded
    @POST(apiName + "/user/getRefresh")
    Observable<BaseReponse<User>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * Form-posts the caller's parameters to index/start_up and parses the reply as a StartUpBean.
     * Despite the set prefix, the interface gives no return data to the caller beyond that bean
     * and the BaseReponse around it. Whatever the server records from the call is decided solely
     * by the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST(apiName + "/index/start_up")
    Observable<BaseReponse<StartUpBean>> setStartUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(apiName + "/Activ/activ_set_push")
    Observable<BaseReponse<PushBean>> setPush(@FieldMap Map<String, String> params);

    //请求地址由调用方传入
    @FormUrlEncoded
    @POST
    Observable<BaseReponse<WhereMoney>> getUserMoney(@Url String  str,@FieldMap Map<String, String> params);

    /**
     * 用户订单列表
     */
    @FormUrlEncoded
    @POST(apiName + "/user/order_list")
    Observable<BaseReponse<PageData<List<OrderModel>>>> getUserOrderList(@FieldMap Map<String, String> params);

    //用户订单详情
    @FormUrlEncoded
    @POST(apiName + "/user/order_detail")
    Observable<BaseReponse<OrderDetailModle>> getOrderDetail(@FieldMap Map<String, String> params);

    //用户订单取消
    @FormUrlEncoded
    @POST(apiName + "/user/order_cancel")
    Observable<BaseReponse> getCancelOrder(@FieldMap Map<String, String> params);

    //售后订单取消
    @FormUrlEncoded
    @POST(apiName + "/user/cancel_service_apply")
    Observable<BaseReponse> getCancelOrders(@FieldMap Map<String, String> params);

    //用户订单确认
    @FormUrlEncoded
    @POST(apiName + "/user/orderConfirm")
    Observable<BaseReponse> getOrderConfirm(@FieldMap Map<String, String> params);

    //获取用户红包
    @FormUrlEncoded
    @POST(apiName + "/user/getReceiveCoupon")
    Observable<BaseReponse> getReceiveCoupon(@FieldMap Map<String, String> params);

    //提醒小哥发货
    @FormUrlEncoded
    @POST(apiName + "/user/order_remind")
    Observable<BaseReponse> getRemindGood(@FieldMap Map<String, String> params);

    //文件下载
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);

    //生成订单
    @FormUrlEncoded
    @POST(apiName+"/goods/getGenerateOrder")
    Observable<BaseReponse<GenerateOrder>> getGenerateOrder(@FieldMap Map<String, String> params);


    //退货列表 (我的售后)
    @FormUrlEncoded
    @POST(apiName+"/user/return_goods_list")
    Observable<BaseReponse<PageData<List<Order>>>> getReturn_goods_list(@FieldMap Map<String, String> params);

    /**
     * 上传退货图片
     */
    @Multipart
    @POST(apiName + "/user/return_goods")
    Observable<BaseReponse> return_goods(@Part List<MultipartBody.Part> files, @PartMap Map<String, String> params);

    //订单消息
    @FormUrlEncoded
    @POST(apiName + "/user/TuiSong")
    Observable<BaseReponse<List<OrderMeassage>>> getOrderMessage(@FieldMap Map<String, String> params);

    //获取退货订单详情
    @FormUrlEncoded
    @POST(apiName + "/user/order_service_detail")
    Observable<BaseReponse<RefundDetailModle>> getRefundDetial(@FieldMap Map<String, String> params);

    //售后历史记录
    @FormUrlEncoded
    @POST(apiName + "/user/order_service_history")
    Observable<BaseReponse<RefundCodeModle>> getRefundCode(@FieldMap Map<String, String> params);


    //发货详情
    @FormUrlEncoded
    @POST(apiName + "/user/order_delivery_detail")
    Observable<BaseReponse<DeliveryModle>> getCourier(@FieldMap Map<String, String> params);

    //发货详情(售后订单 )
    @FormUrlEncoded
    @POST(apiName + "/user/service_delivery_detail")
    Observable<BaseReponse<DeliveryModle>> getCouriers(@FieldMap Map<String, String> params);

    // 获取可用优惠券
    @FormUrlEncoded
    @POST("Api_3_0_1/user/getCouponList")
    Observable<BaseReponse<MyCoupon>> getCouponList(@FieldMap Map<String, String> params);

    //获取优惠订单详情
    @FormUrlEncoded
    @POST(apiName + "/user/get_Detaile_for_Prom")
    Observable<BaseReponse<GoodsPromDetails>> getDetaileforProm(@FieldMap Map<String, String> params);

    //退款去向
    @FormUrlEncoded
    @POST(apiName + "/user/order_refund_history")
    Observable<BaseReponse<WhereMoney>> getWhereMoney(@FieldMap Map<String, String> params);

    //搜索
    @FormUrlEncoded
    @POST(apiName + "/goods/getsearch")
    Observable<BaseReponse<PageData<List<Good>>>> getSearch(@FieldMap Map<String, String> params);

    //用户订单提交返回申请
    @FormUrlEncoded
    @POST(apiName + "/user/order_service")
    Observable<BaseReponse> commitRefund(@FieldMap Map<String, String> params);

    //售后订单提交发货信息
    @FormUrlEncoded
    @POST(apiName + "/user/order_service_delivery")
    Observable<BaseReponse> getCommitDelivery(@FieldMap Map<String, String> params);

    //订单申诉
    @FormUrlEncoded
    @POST(apiName + "/user/order_appeal")
    Observable<BaseReponse> commitRefunds(@FieldMap Map<String, String> params);

    //收藏
    @FormUrlEncoded
    @POST(apiName + "/goods/collectGoods")
    Observable<BaseReponse> collectGoods(@FieldMap Map<String, String> params);

    //列表收藏的商品
    @FormUrlEncoded
    @POST(apiName + "/user/getUserCollection")
    Observable<BaseReponse<PageData<List<Good>>>> getUserCollection(@FieldMap Map<String, String> params);

    /**
     * Posts to index/shipping_list and parses the reply into a Company object from the refund
     * model package. Its path sits under index rather than user, but it takes the same
     * caller-built field map as the user-scoped calls. Whether it needs any fields at all depends
     * only on what the server expects.
     */
    @FormUrlEncoded
    @POST(apiName + "/index/shipping_list")
    Observable<BaseReponse<Company>> getComany(@FieldMap Map<String, String> params);

    /**
     * Posts to index/hot_goods and returns a page of Good items wrapped in PageData. The same
     * PageData<List<Good>> shape comes back from getSecondsKill, getNewData, getSearch,
     * getUserCollection and getRankingList. Any field the caller sends for paging has to use
     * whatever key the server reads, because the interface fixes no parameter names.
     */
    @FormUrlEncoded
    @POST(apiName + "/index/hot_goods")
    Observable<BaseReponse<PageData<List<Good>>>> getHotGoods(@FieldMap Map<String, String> params);

    /**
     * Posts to index/getRankingList and returns the same paged Good list shape as getHotGoods. A
     * list adapter written against PageData<List<Good>> can therefore take either reply without
     * extra mapping. The two calls differ only in path, so swapping one for the other is a
     * single-line change.
     */
    @FormUrlEncoded
    @POST(apiName + "/index/getRankingList")
    Observable<BaseReponse<PageData<List<Good>>>> getRankingList(@FieldMap Map<String, String> params);

    /**
     * Posts to goods/getDetaile_expand and returns a GoodCsolumn. This is a separate request and
     * payload from getGoodsDetails, which posts to goods/getDetaile and returns GoodsDetails. Data
     * from this call is not part of the GoodsDetails reply, so a screen that shows both has to
     * issue and combine the two Observables itself.
     */
    @FormUrlEncoded
    @POST(apiName + "/goods/getDetaile_expand")
    Observable<BaseReponse<GoodCsolumn>> getGoodCsolumn(@FieldMap Map<String, String> params);

    //首页
    @FormUrlEncoded
    @POST(apiName + "/Index/home")
    Observable<BaseReponse<IndexHome>> getIndexHome(@FieldMap Map<String, String> params);

    //首页滚动消息
    @FormUrlEncoded
    @POST(apiName + "/index/rolling")
    Observable<BaseReponse<List<Rolling>>> getRolling(@FieldMap Map<String, String> params);

    //秒杀时间段
    @FormUrlEncoded
    @POST(apiName + "/index/get_seconds_kill_time")
    Observable<BaseReponse<SecondsKillTimeResponse>> getSecondsKillTime(@FieldMap Map<String, String> params);

    //幸运抽奖结果
    @FormUrlEncoded
    @POST(apiName + "/Activ/get_game_info")
    Observable<BaseReponse<LottoBean>> getLottoResult(@FieldMap Map<String, String> params);

    //确认抽奖结果
    @FormUrlEncoded
    @POST(apiName + "/Activ/confirm_user_gift")
    Observable<BaseReponse<LottoBean>> confirmLottoResult(@FieldMap Map<String, String> params);

    //获取店铺数据
    @FormUrlEncoded
    @POST(apiName + "/store/getStoreList")
    Observable<BaseReponse<StoreDetail>> getStoreList(@FieldMap Map<String, String> params);

    //发放平台优惠券
    @FormUrlEncoded
    @POST(apiName + "/Activ/sendPlatformCoupon")
    Observable<BaseReponse<HomeCoupon>> sendPlatformCoupon(@FieldMap Map<String, String> params);

    //可用的红包
    @FormUrlEncoded
    @POST(apiName + "/User/getNouseCouponList")
    Observable<BaseReponse<MyPayCouponReponse>> getNouseCouponList(@FieldMap Map<String, String> params);

    //优惠券混合列表
    @FormUrlEncoded
    @POST(apiName + "/Coupon/couponList_blend")
    Observable<BaseReponse<CouponActModle>> getCouponListBlend(@FieldMap Map<String, String> params);
}
