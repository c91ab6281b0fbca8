/*
 * Builds the app's network calls. Most wrapper methods stamp a caller-supplied parameter map with
 * shared fields, hand it to the matching call on the service from getService(), and pass the
 * resulting Observable through applySchedulers. There are two stamping schemes. getData adds
 * version fields, a second-resolution timestamp, a fixed referer and the guid read through SPUtils
 * with mContext. getDatas adds a time string, a random nonce, a sign type and a signature computed
 * by HttpUtil over the map. Market endpoints pass a full URL built from caoshi_url, and both
 * helpers write into the caller's map, so that map must be mutable and is changed by every call.
 */
package com.daltalix.spellgroup.api2;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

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
import com.daltalix.spellgroup.util.HttpUtil;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class ApiWrapper extends Api {
    /**
     * Sent as app_version by getData; it is separate from the "version" key, which getData always
     * sets to the literal "5.0.0".
     */
    private String version = "4.0.3";
    /**
     * Prefix for market endpoints, built from Api.BASE_URL when the instance is created; methods
     * append a path, so getMarketBuyInfo requests caoshi_url + "/buy/getBuyInfo", that is BASE_URL
     * followed by "market/buy/getBuyInfo".
     */
    private String caoshi_url = Api.BASE_URL + "market";
    /**
     * Only read by getGuid, which passes it to SPUtils to fetch the stored uuid.
     */
    private Context mContext;

    /**
     * Takes an activity rather than any Context; it is kept as mContext and reached on every
     * getData call through getGuid.
     */
    public ApiWrapper(AppCompatActivity context){
        mContext = context;
    }

    /**
     * The wrappers below follow this shape: getData runs first and mutates goodParams in place,
     * then the service call is built and passed through applySchedulers. Because the map itself
     * gains the version, timestamp and guid keys, a caller reusing one map for a second request
     * has those keys overwritten with fresh values.
     */
    public Observable<BasicReponse<LoginModle>> goLogin(Map<String,String> goodParams){
        return applySchedulers(getService().goLogin(getData(goodParams)));
    }

    public Observable<BasicReponse<ExploreModle>> goExplore(Map<String,String> goodParams){
        return applySchedulers(getService().goExplore(getData(goodParams)));
    }

    public Observable<BasicReponse<GoodList>> getGoodsList(Map<String,String> goodParams){
        return applySchedulers(getService().getGoodsList(getData(goodParams)));
    }

    public Observable<BasicReponse<CouponGoodsModel>> getCouponGoodsList(Map<String,String> goodParams){
        return applySchedulers(getService().getCouponGoodsList(getData(goodParams)));
    }

    /**
     * Shares the GoodList result type with getGoodsList, getCollectList and getMarketList, so one
     * handler for that model can serve all four.
     */
    public Observable<BasicReponse<GoodList>> getIndex(Map<String,String> goodParams){
        return applySchedulers(getService().getIndex(getData(goodParams)));
    }

    public Observable<BasicReponse<GoodsDetialModle>> getGoodsDetial(Map<String,String> goodParams){
        return applySchedulers(getService().getGoodsDetial(getData(goodParams)));
    }

    public Observable<BasicReponse<SearchModel>> getSearch(Map<String,String> goodParams){
        return applySchedulers(getService().getSearch(getData(goodParams)));
    }

    public Observable<BasicReponse<GoupListModel>> getPromList(Map<String,String> goodParams){
        return applySchedulers(getService().getPromList(getData(goodParams)));
    }

    public Observable<BasicReponse<GoodSpecModel>> getGoodSpec(Map<String,String> goodParams){
        return applySchedulers(getService().getGoodSpec(getData(goodParams)));
    }

    public Observable<BasicReponse<GuildModel>> getGulid(Map<String,String> goodParams){
        return applySchedulers(getService().getGulid(getData(goodParams)));
    }

    public Observable<BasicReponse<AdPicModel>> getAdPic(Map<String,String> goodParams){
        return applySchedulers(getService().getAdPic(getData(goodParams)));
    }

    public Observable<BasicReponse<NiceAdPicModel>> getNicAdPic(Map<String,String> goodParams){
        return applySchedulers(getService().getNicAdPic(getData(goodParams)));
    }

    public Observable<BasicReponse<HomeModel>> getHomeHeader(Map<String,String> goodParams){
        return applySchedulers(getService().getHomeHeader(getData(goodParams)));
    }

    public Observable<BasicReponse<AddressListModel>> getAddressList(Map<String,String> goodParams){
        return applySchedulers(getService().getAddressList(getData(goodParams)));
    }

    public Observable<BasicReponse<AreaListModel>> getAreaList(Map<String,String> goodParams){
        return applySchedulers(getService().getAreaList(getData(goodParams)));
    }

    /**
     * Declared with the raw BasicReponse type, as are the other calls here without a model type
     * argument, so the response payload carries no compile-time type.
     */
    public Observable<BasicReponse> setAddress(Map<String,String> goodParams){
        return applySchedulers(getService().setAddress(getData(goodParams)));
    }

    public Observable<BasicReponse> addCollect(Map<String,String> goodParams){
        return applySchedulers(getService().addCollect(getData(goodParams)));
    }

    public Observable<BasicReponse> addStoreCollect(Map<String,String> goodParams){
        return applySchedulers(getService().addStoreCollect(getData(goodParams)));
    }

    public Observable<BasicReponse> cancelStoreCollect(Map<String,String> goodParams){
        return applySchedulers(getService().cancelStoreCollect(getData(goodParams)));
    }

    public Observable<BasicReponse> removeCollect(Map<String,String> goodParams){
        return applySchedulers(getService().removeCollect(getData(goodParams)));
    }

    public Observable<BasicReponse<GoodList>> getCollectList(Map<String,String> goodParams){
        return applySchedulers(getService().getCollectList(getData(goodParams)));
    }

    public Observable<BasicReponse<StoreCollerList>> getStoreCollectList(Map<String,String> goodParams){
        return applySchedulers(getService().getStoreCollectList(getData(goodParams)));
    }

    public Observable<BasicReponse> delAddress(Map<String,String> goodParams){
        return applySchedulers(getService().delAddress(getData(goodParams)));
    }

    public Observable<BasicReponse> defaultAddress(Map<String,String> goodParams){
        return applySchedulers(getService().defaultAddress(getData(goodParams)));
    }

    public Observable<BasicReponse> pullCoupon(Map<String,String> goodParams){
        return applySchedulers(getService().pullCoupon(getData(goodParams)));
    }
    public Observable<BasicReponse<CouponShareModel>> getCouponDetail(Map<String,String> goodParams){
        return applySchedulers(getService().getCouponDetail(getData(goodParams)));
    }



    /**
     * Standard-path counterpart of getMarketBuyInfo; both take a parameter map but return
     * different models, PayOrderModel here versus MarketPayDetail.
     */
    public Observable<BasicReponse<PayOrderModel>> getBuyInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getBuyInfo(getData(goodParams)));
    }

    /**
     * Passes an explicit URL as the first argument so the request goes to the market path under
     * caoshi_url; the parameters still use the getData scheme rather than the signed getDatas one.
     */
    public Observable<BasicReponse<MarketPayDetail>> getMarketBuyInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketBuyInfo(caoshi_url+"/buy/getBuyInfo",getData(goodParams)));
    }


    public Observable<BasicReponse<GoodCouponModel>> getGoodsCoupon(Map<String,String> goodParams){
        return applySchedulers(getService().getGoodsCoupon(getData(goodParams)));
    }

    public Observable<BasicReponse<StoreCouponModel>> getStoreCoupon(Map<String,String> goodParams){
        return applySchedulers(getService().getStoreCoupon(getData(goodParams)));
    }
    /**
     * Returns GoodCouponModel, the same model as getGoodsCoupon, though it calls a separate
     * service method.
     */
    public Observable<BasicReponse<GoodCouponModel>> getPayCoupon(Map<String,String> goodParams){
        return applySchedulers(getService().getPayCoupon(getData(goodParams)));
    }

    public Observable<BasicReponse<StoreInfoModel>> getStoreDetial(Map<String,String> goodParams){
        return applySchedulers(getService().getStoreDetial(getData(goodParams)));
    }

    public Observable<BasicReponse<StoreGoupListModel>> getStoreGroupList(Map<String,String> goodParams){
        return applySchedulers(getService().getStoreGroupList(getData(goodParams)));
    }

    public Observable<BasicReponse<EvaluatelistModel>> getEvaluateList(Map<String,String> goodParams){
        return applySchedulers(getService().getEvaluateList(getData(goodParams)));
    }

    public Observable<BasicReponse<FootListBean>> getFootprints(Map<String,String> goodParams){
        return applySchedulers(getService().getFootprints(getData(goodParams)));
    }

    /**
     * Returns PayModel, the same type as getMarketSubmitOrder, so code handling the submit result
     * can serve both paths.
     */
    public Observable<BasicReponse<PayModel>> getSubmitOrder(Map<String,String> goodParams){
        return applySchedulers(getService().getSubmitOrder(getData(goodParams)));
    }

    public Observable<BasicReponse<PayModel>> getMarketSubmitOrder(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketSubmitOrder(caoshi_url+"/buy/submit",getData(goodParams)));
    }

    /**
     * Returns PayAgainModel, shared with getMarketPay; only the endpoint differs.
     */
    public Observable<BasicReponse<PayAgainModel>> getPay(Map<String,String> goodParams){
        return applySchedulers(getService().getPay(getData(goodParams)));
    }

    public Observable<BasicReponse<PayAgainModel>> getMarketPay(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketPay(caoshi_url+"/user/getPay",getData(goodParams)));
    }

    public Observable<BasicReponse<GoupDetialModel>> getDetaileforProm(Map<String,String> goodParams){
        return applySchedulers(getService().getDetaileforProm(getData(goodParams)));
    }

    public Observable<BasicReponse<OrderListModel>> getOrderList(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderList(getData(goodParams)));
    }

    public Observable<BasicReponse<OrderDetialModel>> getOrderDetail(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderDetail(getData(goodParams)));
    }

    /**
     * Calls the service's getOrderMarketDetail and reuses OrderDetialModel from getOrderDetail, so
     * both order-detail paths yield the same model.
     */
    public Observable<BasicReponse<OrderDetialModel>> getMarketOrderDetail(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderMarketDetail(caoshi_url+"/user/getOrderDetail",getData(goodParams)));
    }


    public Observable<BasicReponse> getIncreaseGoodsTime(Map<String,String> goodParams){
        return applySchedulers(getService().getIncreaseGoodsTime(getData(goodParams)));
    }

    public Observable<BasicReponse> getOrderConfirm(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderConfirm(getData(goodParams)));
    }

    public Observable<BasicReponse> getOrderMarketConfirm(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderMarketConfirm(caoshi_url+"/user/confirmGoods",getData(goodParams)));
    }

    public Observable<BasicReponse> getCancelOrder(Map<String,String> goodParams){
        return applySchedulers(getService().getCancelOrder(getData(goodParams)));
    }

    public Observable<BasicReponse> remindGoods(Map<String,String> goodParams){
        return applySchedulers(getService().remindGoods(getData(goodParams)));
    }

    public Observable<BasicReponse> getRemindGood(Map<String,String> goodParams){
        return applySchedulers(getService().getRemindGood(getData(goodParams)));
    }

    public Observable<BasicReponse> refundAmountOrder(Map<String,String> goodParams){
        return applySchedulers(getService().refundAmountOrder(getData(goodParams)));
    }

    public Observable<BasicReponse> deteleFoot(Map<String,String> goodParams){
        return applySchedulers(getService().deteleFoot(getData(goodParams)));
    }

    public Observable<BasicReponse> againRefund(Map<String,String> goodParams){
        return applySchedulers(getService().againRefund(getData(goodParams)));
    }

    public Observable<BasicReponse<RefundModel>> getOrderServiceConfig(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderServiceConfig(getData(goodParams)));
    }

    public Observable<BasicReponse<RefundDetialsModel>> getRefundInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getRefundInfo(getData(goodParams)));
    }

    public Observable<BasicReponse> cancelOrderService(Map<String,String> goodParams){
        return applySchedulers(getService().cancelOrderService(getData(goodParams)));
    }

    public Observable<BasicReponse> handlePlatformIntervention(Map<String,String> goodParams){
        return applySchedulers(getService().handlePlatformIntervention(getData(goodParams)));
    }

    public Observable<BasicReponse<BaseLogisticModel>> getLogisticsList(Map<String,String> goodParams){
        return applySchedulers(getService().getLogisticsList(getData(goodParams)));
    }

    public Observable<BasicReponse> handleDeliverGoods(Map<String,String> goodParams){
        return applySchedulers(getService().handleDeliverGoods(getData(goodParams)));
    }

    public Observable<BasicReponse> cancelPlatformIntervention(Map<String,String> goodParams){
        return applySchedulers(getService().cancelPlatformIntervention(getData(goodParams)));
    }

    /**
     * Uses getDatas instead of getData: the map gets time_str, no_str, sign_type and a sing
     * signature, and none of the version, timestamp or guid keys that getData adds.
     */
    public Observable<BasicReponse> sendCode(Map<String,String> goodParams){
        return applySchedulers(getService().sendCode(getDatas(goodParams)));
    }

    /**
     * Signed with getDatas and sent to caoshi_url + "/chaoshi/goodslist"; the result is parsed as
     * GoodList, the same model as the standard goods list.
     */
    public Observable<BasicReponse<GoodList>> getMarketList(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketList(caoshi_url+"/chaoshi/goodslist",getDatas(goodParams)));
    }

    /**
     * The market calls from here through getMarketOrderInfo all combine an explicit caoshi_url
     * path with getDatas signing; the market calls near the end of the class go back to getData.
     */
    public Observable<BasicReponse<MarketBean>> registerMarket(Map<String,String> goodParams){
        return applySchedulers(getService().registerMarket(caoshi_url+"/chaoshi/register",getDatas(goodParams)));
    }

    public Observable<BasicReponse> updateInfo(Map<String,String> goodParams){
        return applySchedulers(getService().updateInfo(caoshi_url + "/user/saveUserInfo",getDatas(goodParams)));
    }

    public Observable<BasicReponse<MarketInfo>> getMarketInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketInfo(caoshi_url + "/user/getUserInfo",getDatas(goodParams)));
    }

    public Observable<BasicReponse<MarketOrderInfo>> getMarketOrderInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketOrderInfo(caoshi_url + "/user/getOrderCount",getDatas(goodParams)));
    }

    public Observable<BasicReponse<RefundRecodeModel>> getRefundCode(Map<String,String> goodParams){
        return applySchedulers(getService().getRefundCode(getData(goodParams)));
    }

    public Observable<BasicReponse<ExpressModel>> getExpressInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getExpressInfo(getData(goodParams)));
    }

    /**
     * Multipart parts go to the service unchanged: neither getData nor getDatas runs, so none of
     * the shared version, timestamp or guid fields are added here.
     */
    public Observable<BasicReponse<UpdateDownModel>> feedBack(List<MultipartBody.Part> parts){
        return applySchedulers(getService().feedBack(parts));
    }

    /**
     * Calls the service's getOrderCount and yields OrderCountModel, so callers of getUserInfo
     * receive order counts.
     */
    public Observable<BasicReponse<OrderCountModel>> getUserInfo(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderCount(getData(goodParams)));
    }

    public Observable<BasicReponse<StartUpBean>> getStartUp(Map<String,String> goodParams){
        return applySchedulers(getService().getStartUp(getData(goodParams)));
    }

    public Observable<BasicReponse<BaseVersionModel>> getVersion(Map<String,String> goodParams){
        return applySchedulers(getService().getVersion(getData(goodParams)));
    }

    public Observable<BasicReponse> logout(Map<String,String> goodParams){
        return applySchedulers(getService().logout(getData(goodParams)));
    }

    public Observable<BasicReponse<MessageModel>> getOrderMessage(Map<String,String> goodParams){
        return applySchedulers(getService().getOrderMessage(getData(goodParams)));
    }

    public Observable<BasicReponse> getReplyDatae(Map<String,String> goodParams){
        return applySchedulers(getService().getReplyDatae(getData(goodParams)));
    }

    public Observable<BasicReponse> evaluate(Map<String,String> goodParams){
        return applySchedulers(getService().evaluate(getData(goodParams)));
    }

    public Observable<BasicReponse<EvaluateBanderModel>> evaluateBander(Map<String,String> goodParams){
        return applySchedulers(getService().evaluateBander(getData(goodParams)));
    }

    public Observable<BasicReponse> suggest(Map<String,String> goodParams){
        return applySchedulers(getService().suggest(getData(goodParams)));
    }

    public Observable<BasicReponse> againEvaluate(Map<String,String> goodParams){
        return applySchedulers(getService().againEvaluate(getData(goodParams)));
    }
    public Observable<BasicReponse<SuggestListModel>> getSuggetList(Map<String,String> goodParams){
        return applySchedulers(getService().getSuggetList(getData(goodParams)));
    }

    public Observable<BasicReponse<CouponCenterModel>> getCouponCenter(Map<String,String> goodParams){
        return applySchedulers(getService().getCouponCenter(getData(goodParams)));
    }

    /**
     * The only service call here not passed through applySchedulers, so the returned Observable
     * keeps whatever schedulers the caller or the service supplies; the url is used as given, with
     * no parameter stamping.
     */
    public Observable<ResponseBody> downLoadImg(String url){
        return getService().downLoadFile(url);
    }

    /**
     * Sends to caoshi_url + "/chaoshi/login" but stamps with getData, not getDatas, so it carries
     * the guid and version keys and no sing signature; getMarketGoodsDetial and getMarketOrderList
     * below do the same.
     */
    public Observable<BasicReponse<LoginModle>> goMarketLogin(Map<String,String> goodParams){
        return applySchedulers(getService().goMarketLogin(caoshi_url + "/chaoshi/login",getData(goodParams)));
    }

    public Observable<BasicReponse<MarketGoodsDetail>> getMarketGoodsDetial(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketGoodsDetial(caoshi_url+"/goods/getGoodsDetail",getData(goodParams)));
    }

    /**
     * Calls the service's getMarketOrder and reuses OrderListModel from getOrderList.
     */
    public Observable<BasicReponse<OrderListModel>> getMarketOrderList(Map<String,String> goodParams){
        return applySchedulers(getService().getMarketOrder(caoshi_url+"/user/getOrderList",getData(goodParams)));
    }

    /**
     * Stamps the map in place and returns the same instance, so the argument and the result are
     * one object. The timestamp is in whole seconds: a currentTimeMillis of 5,250 becomes "5"
     * after integer division. An immutable map throws UnsupportedOperationException on the first
     * put, and a null map throws NullPointerException; keys the caller already set under these
     * names are overwritten.
     */
    public Map<String, String> getData(Map<String, String> map) {
        long time = System.currentTimeMillis() / 1000;
        // The order of these puts does not matter, because this scheme computes no signature over
        // the map.
        map.put("version", "5.0.0");
        map.put("app_version", version);
        map.put("timestamp", time + "");
        // referer is the literal "3" for every request built through getData.
        map.put("referer", "3");
        // Read on every call rather than cached, so a uuid stored later through SPUtils is picked
        // up by the next request.
        map.put("guid", getGuid());
        return map;
    }

    /**
     * Signed scheme: the three fields are added first and the signature last, so HttpUtil.getData
     * sees time_str, no_str and sign_type together with the caller's keys, and sing is not part of
     * its own input. If the map already holds a sing from an earlier call, that old value is
     * present while the new one is computed and is then replaced. Like getData, it mutates and
     * returns the argument.
     */
    public Map<String, String> getDatas(Map<String, String> map) {
        long time = System.currentTimeMillis() / 1000;
        map.put("time_str", time + "");
        // A fresh 32-character value on each call, so two requests with the same parameters in the
        // same second still differ in their signed input.
        map.put("no_str", getGuidRandom());
        map.put("sign_type", "md5");
        // Must stay the last put, because any key added after this line would be sent without
        // being covered by the signature.
        map.put("sing", HttpUtil.getData(map));
        return map;
    }

    /**
     * Wraps a value as a plain-text request body.
     */
    public RequestBody toRequestBody(String value) {
        // With no charset in the media type, OkHttp encodes the value as UTF-8 and adds that
        // charset to the content type.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The cast assumes the value stored under "uuid" is a String, and a stored value of another
     * type throws ClassCastException; "" is the fallback passed to SPUtils.get.
     */
    private String getGuid() {
        return (String) SPUtils.get(mContext, "uuid", "");
    }

    /**
     * Takes the 36-character text of a random UUID and removes its four hyphens, leaving 32 hex
     * digits.
     */
    private String getGuidRandom(){
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-","");
    }

}
