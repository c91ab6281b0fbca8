/*
 * Turns each endpoint call into a signed request and returns an RxJava Observable. A public method
 * takes the caller's parameter map and passes it through getData, which stamps version, time,
 * terminal and sig. It then calls the matching method on getService() and wraps the result with
 * applySchedulers, both inherited from Api. getData changes the caller's map in place and runs
 * when the wrapper is called, not when the Observable is subscribed, so the time stamp and
 * signature are fixed at that moment. The version string is the only field, and downLoadImg is the
 * one method that skips both getData and applySchedulers.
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
import com.daltalix.spellgroup.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * @describe 网络接收API包装类，线程调度\业务处理
 */
public class ApiWrapper extends Api {
    /**
     * getData writes this into every map under the key version, and it is in the map when sig is
     * computed, so changing it changes both the sent parameter and the signing input.
     */
    private String version = "2.4.2";

    /**
     * @param goodParams
     * @describe Fuction: 排行榜接口
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getRankingList(Map<String, String> goodParams) {
        // getData writes four entries into goodParams before the service sees it, so the caller's
        // map comes back changed; build a fresh mutable map per request rather than reusing one.
        return applySchedulers(getService()
                .getRankingList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 商品详情
     */
    public Observable<BaseReponse<GoodsDetails>> getGoodsDetails(Map<String, String> goodParams) {
        // Returns a single GoodsDetails rather than a paged list; the parameter map still goes
        // through the same signing step first.
        return applySchedulers(getService()
                .getGoodsDetails(getData(goodParams)));
    }

    /**
     * @describe Fuction: 获取商品的晒单详情接口
     */
    public Observable<BaseReponse<GoodCsolumn>> getGoodCsolumn(Map<String, String> goodParams) {
        // The Javadoc lists no @param, yet goodParams has the same preconditions as everywhere
        // else: it must be non-null and writable, since getData puts into it.
        return applySchedulers(getService()
                .getGoodCsolumn(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 返回某个商品当前可参与的拼团活动
     */
    public Observable<BaseReponse<GoodsDetailGroupBuy>> getAvailableGroup(Map<String, String> goodParams) {
        // Signing happens inside this call, so a key the caller adds to goodParams after it
        // returns is not in the map HttpUtil.getData saw when computing sig.
        return applySchedulers(getService()
                .getAvailableGroup(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 首页接口
     */
    public Observable<BaseReponse<IndexHome>> getIndexHome(Map<String, String> goodParams) {
        // Java evaluates getData(goodParams) before the service's getIndexHome is reached, so the
        // time entry records when this wrapper was called, even if subscription comes much later.
        return applySchedulers(getService()
                .getIndexHome(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取红包(开屏广告)
     */
    public Observable<BaseReponse<RedPacket>> appRedPacket(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .appRedPacket(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 首页领取优惠券
     */
    public Observable<BaseReponse<HomeCoupon>> sendPlatformCoupon(Map<String, String> goodParams) {
        // Returns a HomeCoupon payload, unlike getReceiveCoupon further down, whose result is a
        // bare BaseReponse.
        return applySchedulers(getService()
                .sendPlatformCoupon(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取首页分类接口
     */
    public Observable<BaseReponse<List<HomeCat>>> getHomeCat(Map<String, String> goodParams) {
        // Yields a plain List of HomeCat with no PageData wrapper, as do getOrderMessage and
        // getRolling with their own element types.
        return applySchedulers(getService()
                .getHomeCat(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 首页新品接口
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getNewData(Map<String, String> goodParams) {
        // Six wrappers return PageData of a Good list: getRankingList, getNewData, getHotGoods,
        // getUserCollection, getSearch and getSecondsKill; a change to that shape touches all of
        // them.
        return applySchedulers(getService()
                .getNewData(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取验证码
     */
    public Observable<BaseReponse> getCode(Map<String, String> goodParams) {
        // Typed as raw BaseReponse with no payload parameter, so callers get only what BaseReponse
        // itself carries; the other raw-typed wrappers, such as delAddress or getOrderConfirm,
        // behave alike.
        return applySchedulers(getService()
                .getCode(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 登录接口
     */
    public Observable<BaseReponse<User>> getMobileLogin(Map<String, String> goodParams) {
        // This and getThirdLogin, plus getUserInfo below, all resolve to BaseReponse of User and
        // differ only in the service method they reach.
        return applySchedulers(getService()
                .getMobileLogin(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 第三方登录
     */
    public Observable<BaseReponse<User>> getThirdLogin(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getThirdLogin(getData(goodParams)));
    }

    /**
     * @param goodParams 获取用户信息
     */
    public Observable<BaseReponse<User>> getUserInfo(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getUserInfo(getData(goodParams)));
    }

    /**
     * @describe Fuction: 发现接口
     */
    public Observable<BaseReponse<CatInfo>> getExplore(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getExplore(getData(goodParams)));
    }

    /**
     * @describe 获取订单提醒
     */
    public Observable<BaseReponse<List<OrderMeassage>>> getOrderMessage(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getOrderMessage(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 限时抢购 Class:
     */
    public Observable<BaseReponse<GoodsPromDetails>> getDetaileforProm(Map<String, String> goodParams) {
        // The result type is GoodsPromDetails, distinct from the GoodsDetails of getGoodsDetails,
        // though both take just a signed map.
        return applySchedulers(getService()
                .getDetaileforProm(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 免费拿订单信息获取
     */
    public Observable<BaseReponse<PageData<List<FreeOrder>>>> getFreeOrder(Map<String, String> goodParams) {
        // FreeOrder items in PageData here, while getUserFreeOrder further down returns PageData
        // of Order from its own service call.
        return applySchedulers(getService()
                .getFreeOrder(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 拼团和专题详情
     */
    public Observable<BaseReponse<ClassificationGoods>> getTheRaise(Map<String, String> goodParams) {
        // getTheRaise, getStrict_selection, getFreeProm, getEconomizeGoods and getFruit share the
        // ClassificationGoods result and differ only in the service method called.
        return applySchedulers(getService()
                .getTheRaise(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 热卖爆款和活动的商品展示接口
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getHotGoods(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getHotGoods(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 热卖爆款和活动的广播接口
     */
    public Observable<BaseReponse<List<Rolling>>> getRolling(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getRolling(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 严选接口
     */
    public Observable<BaseReponse<ClassificationGoods>> getStrict_selection(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getStrict_selection(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取商品免单商品
     */
    public Observable<BaseReponse<ClassificationGoods>> getFreeProm(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getFreeProm(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 海淘的国家接口
     */
    public Observable<BaseReponse<HaiTao>> getHaiTao(Map<String, String> goodParams) {
        // HaiTao and the Countries result of getCountries below are separate types, each fetched
        // with its own signed map.
        return applySchedulers(getService()
                .getHaiTao(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction:获取国家列表
     */
    public Observable<BaseReponse<Countries>> getCountries(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getCountries(getData(goodParams)));
    }

    /**
     * @param goodParams Fuction: 酒酒接口
     */
    public Observable<BaseReponse<JIujiu>> getJiuJiu(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getJiuJiu(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 获取酒酒接口筛选的属性接口
     */
    public Observable<BaseReponse<JIujiuCategory>> getJIuJIuCategory(Map<String, String> goodParams) {
        // Returns JIujiuCategory, a separate type from the JIujiu of getJiuJiu just above.
        return applySchedulers(getService()
                .getJIuJIuCategory(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 特价
     */
    public Observable<BaseReponse<ClassificationGoods>> getEconomizeGoods(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getEconomizeGoods(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 生鲜的模块
     */
    public Observable<BaseReponse<ClassificationGoods>> getFruit(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getFruit(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 获取不同省份和城市门店数据
     */
    public Observable<BaseReponse<StoreDetail>> getStoreList(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getStoreList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 订单页
     */
    public Observable<BaseReponse<GenerateOrder>> getGenerateOrder(Map<String, String> goodParams) {
        // Result is a single GenerateOrder; unlike the order list methods below, it is not wrapped
        // in PageData.
        return applySchedulers(getService()
                .getGenerateOrder(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 商品加入购物车接口
     */
    public Observable<BaseReponse<Buy>> getBuy(Map<String, String> goodParams) {
        // getBuy and getCompleteBuy both yield a Buy payload but reach different service methods,
        // so only the service method chosen separates the two.
        return applySchedulers(getService()
                .getBuy(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 补充提交的购物车
     */
    public Observable<BaseReponse<Buy>> getCompleteBuy(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getCompleteBuy(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 我的优惠券
     */
    public Observable<BaseReponse<MyCoupon>> getCouponList(Map<String, String> goodParams) {
        // getCouponList and getCoupon both return MyCoupon, while getNouseCouponList between them
        // returns MyPayCouponReponse.
        return applySchedulers(getService()
                .getCouponList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 可用优惠券
     */
    public Observable<BaseReponse<MyPayCouponReponse>> getNouseCouponList(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getNouseCouponList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 使用优惠券
     */
    public Observable<BaseReponse<MyCoupon>> getCoupon(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getCoupon(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取收货地址
     */
    public Observable<BaseReponse<ListAddress>> getUserAddressList(Map<String, String> goodParams) {
        // Returns one ListAddress object; the address changes that follow, delAddress,
        // addEidtAddress and setAddressDefault, return only a bare BaseReponse.
        return applySchedulers(getService()
                .getUserAddressList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 删除收货地址
     */
    public Observable<BaseReponse> delAddress(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .delAddress(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 修改收货地址
     */
    public Observable<BaseReponse> addEidtAddress(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .addEidtAddress(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 获取收藏列表数据
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getUserCollection(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getUserCollection(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 添加收藏数据
     */
    public Observable<BaseReponse> collectGoods(Map<String, String> goodParams) {
        // Returns no payload, so the updated collection list comes only from a further
        // getUserCollection call.
        return applySchedulers(getService()
                .collectGoods(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 拼团商品的订单
     */
    public Observable<BaseReponse<PageData<List<OrderModel>>>> getUserOrderList(Map<String, String> goodParams) {
        // Unlike getUserPromList, getRaise, getUserFreeOrder and getReturn_goods_list, which page
        // Order items, this one pages OrderModel items.
        return applySchedulers(getService()
                .getUserOrderList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 获取用户的订单数据
     */
    public Observable<BaseReponse<PageData<List<Order>>>> getUserPromList(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getUserPromList(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 专题订单
     */
    public Observable<BaseReponse<PageData<List<Order>>>> getRaise(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getRaise(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取免单订单
     */
    public Observable<BaseReponse<PageData<List<Order>>>> getUserFreeOrder(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getUserFreeOrder(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction:获取退货订单列表
     */
    public Observable<BaseReponse<PageData<List<Order>>>> getReturn_goods_list(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getReturn_goods_list(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 获取订单详情
     */
    public Observable<BaseReponse<Order>> getDetaleForOrder(Map<String, String> goodParams) {
        // Yields a single Order, the same type the four paged order lists contain; getOrderDetail
        // further down returns OrderDetailModle instead.
        return applySchedulers(getService()
                .getDetaleForOrder(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe Fuction: 是否增加配送时间
     */
    public Observable<BaseReponse> getIncreaseGoodsTime(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getIncreaseGoodsTime(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 获取物流公司信息
     */
    public Observable<BaseReponse<DeliveryModle>> getCourier(Map<String, String> goodParams) {
        // getCourier and getCouriers both return DeliveryModle and take the same kind of map; only
        // the service method differs, so check which one callers use before changing either.
        return applySchedulers(getService()
                .getCourier(getData(goodParams)));
    }


    /**
     * @param goodParams
     * @describe 订单中物流信息
     */
    public Observable<BaseReponse<DeliveryModle>> getCouriers(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getCouriers(getData(goodParams)));
    }


    /**
     * @param goodParams
     * @describe Functioch: 确认收货
     */
    public Observable<BaseReponse> getOrderConfirm(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getOrderConfirm(getData(goodParams)));
    }

    /**
     * @param
     * @describe 补充的拼团取消订单
     */
    public Observable<BaseReponse> getCancelOrder(Map<String, String> goodParams) {
        // getCancelOrder, getCancelOrders and cancelRefund reach two service methods between them:
        // this one calls getCancelOrder, and the other two both call getCancelOrders.
        return applySchedulers(getService()
                .getCancelOrder(getData(goodParams)));
    }

    /**
     * @param
     * @describe 拼团的发货提醒
     */
    public Observable<BaseReponse> getRemindGood(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getRemindGood(getData(goodParams)));
    }


    /**
     * @param goodParams
     * @describe Fuction: 退货申请获取返回代码
     */
    public Observable<BaseReponse<RefundCodeModle>> getRefundCode(Map<String, String> goodParams) {
        // Returns a RefundCodeModle payload; the refund submission wrappers commitRefund and
        // commitRefunds further down return a bare BaseReponse.
        return applySchedulers(getService()
                .getRefundCode(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 订单取消
     */
    public Observable<BaseReponse> getCancelOrders(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getCancelOrders(getData(goodParams)));
    }

    /**
     * @param
     * @describe 退货
     */
    public Observable<BaseReponse> return_goods(List<MultipartBody.Part> dataModles, HashMap<String, String> goodParams) {
        // Only the map is signed: the parts in dataModles go to the service alongside it untouched
        // and are not in the map when sig is computed. The HashMap parameter type means a caller
        // must pass a HashMap or a subclass, not any Map.
        return applySchedulers(getService()
                .return_goods(dataModles, getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 商品搜索
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getSearch(Map<String, String> goodParams) {
        // Paged Good list like the ranking and new-goods calls; the caller's search entries sit in
        // goodParams and are in the map when sig is computed.
        return applySchedulers(getService()
                .getSearch(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 领取发现优惠券
     */
    public Observable<BaseReponse> getReceiveCoupon(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getReceiveCoupon(getData(goodParams)));
    }

    /**
     * @param goodParams
     * @describe 检测最新的版本
     */
    public Observable<BaseReponse<LastVersion>> getlastversion(Map<String, String> goodParams) {
        // Any version entry the caller put in goodParams is overwritten by the field's value in
        // getData, so this request always reports the fixed string.
        return applySchedulers(getService()
                .getlastversion(getData(goodParams)));
    }

    /**
     * @param
     * @describe 余额日志
     */
    public Observable<BaseReponse<WhereMoney>> getUserMoney(String url, Map<String, String> goodParams) {
        // url is forwarded unchanged beside the signed map and is not part of the signing input;
        // getWhereMoney below returns the same WhereMoney type without a url.
        return applySchedulers(getService()
                .getUserMoney(url, getData(goodParams)));
    }

    /**
     * @param
     * @describe 我的钱包有新的接口
     */
    public Observable<BaseReponse<WhereMoney>> getWhereMoney(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getWhereMoney(getData(goodParams)));
    }

    /**
     * @param
     * @describe 秒杀的商品数据
     */
    public Observable<BaseReponse<PageData<List<Good>>>> getSecondsKill(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getSecondsKill(getData(goodParams)));
    }

    /**
     * @param
     * @describe 秒杀的时间段
     */
    public Observable<BaseReponse<SecondsKillTimeResponse>> getSecondsKillTime(Map<String, String> goodParams) {
        // The result type is SecondsKillTimeResponse, distinct from the paged goods list
        // getSecondsKill returns.
        return applySchedulers(getService()
                .getSecondsKillTime(getData(goodParams)));
    }

    /**
     * @param
     * @describe 回复信息
     */
    public Observable<BaseReponse> getReplyDatae(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getReplyDatae(getData(goodParams)));
    }

    /**
     * @param
     * @describe 获取地址信息
     */
    public Observable<BaseReponse<AreaReponse>> appRegionList(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .appRegionList(getData(goodParams)));
    }

    /**
     * @param
     * @describe 设置默认地址
     */
    public Observable<BaseReponse> setAddressDefault(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .setAddressDefault(getData(goodParams)));
    }

    /**
     * @param
     * @describe 获得开奖结果
     */
    public Observable<BaseReponse<LottoBean>> getLottoResult(Map<String, String> goodParams) {
        // getLottoResult and confirmLotto both return LottoBean but reach getLottoResult and
        // confirmLottoResult on the service respectively.
        return applySchedulers(getService()
                .getLottoResult(getData(goodParams)));
    }

    /**
     * @param
     * @describe 确认开奖结果
     */
    public Observable<BaseReponse<LottoBean>> confirmLotto(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .confirmLottoResult(getData(goodParams)));
    }

    /**
     * @param
     * @describe 公共配置信息
     */
    public Observable<BaseReponse<StartUpBean>> getStartUp(Map<String, String> goodParams) {
        // Although named getStartUp here, it calls setStartUp on the service; the result is a
        // StartUpBean.
        return applySchedulers(getService()
                .setStartUp(getData(goodParams)));
    }

    /**
     * @param
     * @describe 猜你喜欢
     */
    public Observable<BaseReponse<ActBean>> getAct(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .getAct(getData(goodParams)));
    }


    /**
     * @param
     * @describe 通过极光获得推送user_id（friend_id）
     */
    public Observable<BaseReponse<PushBean>> setRemiand(Map<String, String> goodParams) {
        // setRemiand delegates to setPush on the service and yields a PushBean; the two names do
        // not match, so search for callers by either.
        return applySchedulers(getService()
                .setPush(getData(goodParams)));
    }

    //下载图片
    public Observable<ResponseBody> downLoadImg(String url) {
        // Neither getData nor applySchedulers is used: the URL is passed bare, no version, time or
        // sig is attached, and the Observable comes back exactly as downLoadFile returns it, so
        // thread choice is left to the caller. The result is a raw ResponseBody, not a
        // BaseReponse.
        return getService().downLoadFile(url);
    }

    /**
     * @param
     * @describe 补充的添加退货订单
     */
    public Observable<BaseReponse> commitRefund(Map<String, String> goodParams) {
        // commitRefund and commitRefunds call separate service methods with the same signed map
        // shape and both give a bare BaseReponse.
        return applySchedulers(getService()
                .commitRefund(getData(goodParams)));
    }

    /**
     * @param
     * @describe 补充的添加整单退货订单
     */
    public Observable<BaseReponse> commitRefunds(Map<String, String> goodParams) {
        return applySchedulers(getService()
                .commitRefunds(getData(goodParams)));
    }

    /**
     * @param
     * @describe 订单详情
     */
    public Observable<BaseReponse<OrderDetailModle>> getOrderDetail(Map<String, String> goodParams) {
        // OrderDetailModle from the model package, not the Order type of getDetaleForOrder; keep
        // the two apart when changing order handling.
        return applySchedulers(getService()
                .getOrderDetail(getData(goodParams)));
    }

    /**
     * @param
     * @describe 退货订单的详情
     */
    public Observable<BaseReponse<RefundDetailModle>> getRefundDetial(HashMap<String, String> goodParams) {
        // Takes a HashMap like getCommitDelivery below and return_goods, so callers holding only a
        // Map must copy it into a HashMap first.
        return applySchedulers(getService()
                .getRefundDetial(getData(goodParams)));
    }

    /**
     * @param
     * @describe 提交退货物流信息
     */
    public Observable<BaseReponse> getCommitDelivery(HashMap<String, String> goodParams) {
        return applySchedulers(getService()
                .getCommitDelivery(getData(goodParams)));
    }

    /**
     * @param
     * @describe 优惠券列表
     */
    public Observable<BaseReponse<CouponActModle>> getCouponListBlend(Map<String, String> goodParams) {
        // CouponActModle payload, a different type from the MyCoupon of getCouponList.
        return applySchedulers(getService()
                .getCouponListBlend(getData(goodParams)));
    }

    /**
     * Adds the version, time and terminal entries to goodParams, then computes sig with
     * HttpUtil.getData over the map as it stands and adds that too. Any existing entries under
     * these four keys are overwritten. A null map throws NullPointerException at the first put,
     * and an unmodifiable map throws UnsupportedOperationException.
     */
    public Map<String, String> getData(Map<String, String> goodParams) {

        // Whole seconds since the epoch: integer division drops the remainder, so 5,999 ms becomes
        // 5, and two calls within the same second carry the same time value.
        long times = System.currentTimeMillis() / 1000;

        //版本号
        goodParams.put("version", version);
        //时间戳
        goodParams.put("time", times + "");
        //终端号a代表安卓
        goodParams.put("terminal", "a");
        //签名sig
        goodParams.put("sig", HttpUtil.getData(goodParams));

        // Hands back the caller's own map, now with four more entries, not a copy; each wrapper
        // passes this same object straight to the service.
        return goodParams;
    }

    /**
     * @param
     * @describe 取消补充退货
     */
    public Observable<BaseReponse> cancelRefund(Map<String, String> goodParams) {
        // Reaches getCancelOrders on the service, the same call the getCancelOrders wrapper makes,
        // so only the caller's map separates the two uses.
        return applySchedulers(getService()
                .getCancelOrders(getData(goodParams)));
    }

    /**
     * @param
     * @describe:获取快递公司
     */
    public Observable<BaseReponse<Company>> getCompany(Map<String, String> goodParams) {
        // Calls the service method getComany, whose name differs from this wrapper's, and returns
        // a Company payload.
        return applySchedulers(getService()
                .getComany(getData(goodParams)));
    }
}
