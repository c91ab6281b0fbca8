/*
 * Describes one product entry as a mutable bean. It holds identifiers, prices, image paths and
 * status flags, plus three nested parts: a list of GroupBean entries, a list of HomeCouponModel
 * coupons, and a Label of positioned badges. Setters store their arguments as given. Getters
 * return the stored references, so a caller who changes a returned list or Label changes this
 * object too. Unlike BaseCouponModel, it does not implement Serializable.
 */
package com.daltalix.spellgroup.model.base;

import java.util.List;

public class BaseGoodsModle {

    /**
     * item_type and is_coupon are ints that read 0 when unset, while the other status fields here
     * are Strings that read null when unset.
     */
    private int item_type;
    private String goods_id;
    private String prom;
    private String is_special;

    /**
     * Null until setGroup is called. Code that iterates over it must allow for null as well as an
     * empty list.
     */
    private List<GroupBean> group;
    private String is_new;
    /**
     * Both prices are strings, so arithmetic needs parsing first. For example, "99.00" and "59.00"
     * parse to a 40.0 difference. Float.parseFloat throws NullPointerException on null and
     * NumberFormatException on "".
     */
    private String market_price;//原价
    private String show_type;
    private String shop_price;//拼团价

    private String list_img;
    private String cat_id;
    private String start_goods_num;

    private String goods_end_time;
    private String is_show;
    private String is_recommend;
    private String the_raise;
    private String is_audit;
    private String goods_name;
    private String original_img;
    private String sales;
    private String store_id;
    private String is_hot;
    /**
     * Its elements are HomeCouponModel, whose amounts are strings, not BaseCouponModel, whose
     * amounts are floats.
     */
    private List<HomeCouponModel> coupon;
    private String prom_price;
    private String haitao_cat;
    private int is_coupon;
    /**
     * Null unless set. Each of its five positions can also be null on its own.
     */
    private Label label;

    private String is_on_sale;
    private String single_quantity;
    public String getSingle_quantity() {
        return single_quantity;
    }

    public void setSingle_quantity(String single_quantity) {
        this.single_quantity = single_quantity;
    }
    public String getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(String goods_end_time) {
        this.goods_end_time = goods_end_time;
    }

    public String getStart_goods_num() {
        return start_goods_num;
    }

    public void setStart_goods_num(String start_goods_num) {
        this.start_goods_num = start_goods_num;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }


    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through it
     * alters this model.
     */
    public List<HomeCouponModel> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<HomeCouponModel> coupon) {
        this.coupon = coupon;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }


    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }


    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getProm_price() {
        return prom_price;
    }

    public void setProm_price(String prom_price) {
        this.prom_price = prom_price;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getIs_audit() {
        return is_audit;
    }

    public void setIs_audit(String is_audit) {
        this.is_audit = is_audit;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getThe_raise() {
        return the_raise;
    }

    public void setThe_raise(String the_raise) {
        this.the_raise = the_raise;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getHaitao_cat() {
        return haitao_cat;
    }

    public void setHaitao_cat(String haitao_cat) {
        this.haitao_cat = haitao_cat;
    }

    /**
     * A non-static inner class, so every instance carries a hidden reference to an enclosing
     * BaseGoodsModle. Outside code can only create one through an existing instance, as in
     * model.new GroupBean(). Label.MiddleBean, by contrast, is static.
     */
    public class GroupBean {
        private String group_id;
        private String photo;
        private String nicke_name;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNicke_name() {
            return nicke_name;
        }

        public void setNicke_name(String nicke_name) {
            this.nicke_name = nicke_name;
        }
    }


}
