/*
 * Holds a set of int flags, one per order action named in the comments above the class, plus
 * comment, append-comment, refund and remind flags. Two methods fold the flags into a single
 * yes/no by adding them and testing the sum against zero; they differ only in whether the
 * shipping-info flag counts. The class is Serializable, so an instance can be passed whole through
 * Java serialization.
 */
package com.daltalix.spellgroup.model.Order;

import java.io.Serializable;

//is_extend_goods 延长收货
//is_shipping_info物流详情
//is_confirm_goods确认收货
//is_cancel_order取消订单
//is_pay_order 支付按钮
public class ButtonModel implements Serializable {

    /**
     * Each flag is an int, 0 until set; the show methods treat any positive total as on, so the
     * values are summed rather than checked one by one.
     */
    private int is_comment;
    private int is_append_comment;
    private int is_refund_amount;
    private int is_remind_goods;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_append_comment() {
        return is_append_comment;
    }

    public void setIs_append_comment(int is_append_comment) {
        this.is_append_comment = is_append_comment;
    }

    public int getIs_refund_amount() {
        return is_refund_amount;
    }

    public void setIs_refund_amount(int is_refund_amount) {
        this.is_refund_amount = is_refund_amount;
    }

    public int getIs_remind_goods() {
        return is_remind_goods;
    }

    public void setIs_remind_goods(int is_remind_goods) {
        this.is_remind_goods = is_remind_goods;
    }

    public int getIs_refund_goods() {
        return is_refund_goods;
    }

    public void setIs_refund_goods(int is_refund_goods) {
        this.is_refund_goods = is_refund_goods;
    }

    private int is_refund_goods;

    public int getIs_extend_goods() {
        return is_extend_goods;
    }

    public void setIs_extend_goods(int is_extend_goods) {
        this.is_extend_goods = is_extend_goods;
    }

    private int is_extend_goods;
    private int is_shipping_info;
    private int is_confirm_goods;
    private int is_cancel_order;
    private int is_pay_order;

    public int getIs_shipping_info() {
        return is_shipping_info;
    }

    public void setIs_shipping_info(int is_shipping_info) {
        this.is_shipping_info = is_shipping_info;
    }

    public int getIs_confirm_goods() {
        return is_confirm_goods;
    }

    public void setIs_confirm_goods(int is_confirm_goods) {
        this.is_confirm_goods = is_confirm_goods;
    }

    public int getIs_cancel_order() {
        return is_cancel_order;
    }

    public void setIs_cancel_order(int is_cancel_order) {
        this.is_cancel_order = is_cancel_order;
    }

    public int getIs_pay_order() {
        return is_pay_order;
    }

    public void setIs_pay_order(int is_pay_order) {
        this.is_pay_order = is_pay_order;
    }

    /**
     * Adds the nine flags other than is_shipping_info and returns true when the sum is above zero;
     * for example is_pay_order=1 with all others 0 gives 1, so true, while is_shipping_info=1
     * alone gives 0, so false. Because the test is on the sum, a negative flag can cancel a
     * positive one.
     */
    public boolean getButtonShow() {
        int showi = is_remind_goods + is_refund_amount + is_refund_goods + is_extend_goods +
                is_confirm_goods + is_cancel_order + is_pay_order + is_comment + is_append_comment;
        return (showi > 0 ? true : false);
    }
    /**
     * Same sum as getButtonShow plus is_shipping_info, so is_shipping_info=1 with all others 0
     * gives 1 and returns true here but false there.
     */
    public boolean getButtonShows() {
        int showi = is_remind_goods + is_refund_amount + is_shipping_info + is_refund_goods + is_extend_goods +
                is_confirm_goods + is_cancel_order + is_pay_order + is_comment + is_append_comment;
        return (showi > 0 ? true : false);
    }
    /**
     * Prints eight of the flags; is_comment and is_append_comment are not included in the text.
     */
    @Override
    public String toString() {
        return "ButtonModel{" +
                "is_refund_amount=" + is_refund_amount +
                ", is_remind_goods=" + is_remind_goods +
                ", is_refund_goods=" + is_refund_goods +
                ", is_extend_goods=" + is_extend_goods +
                ", is_shipping_info=" + is_shipping_info +
                ", is_confirm_goods=" + is_confirm_goods +
                ", is_cancel_order=" + is_cancel_order +
                ", is_pay_order=" + is_pay_order +
                '}';
    }
}
