/*
 * Full record of one order: identifiers, amounts, quantity, spec, type, times, shipping and
 * payment names, and group fields. Nested parts cover the rules text, the goods entry, the spec
 * key, and group info with its members. All scalar values, amounts and times included, are kept as
 * text. Nothing is set or computed in this class.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * order_id and order_sn are two separate identifiers; nothing here links them.
     */
    private String order_id;
    private String order_sn;
    private String goods_id;
    private String prom_id;
    /**
     * order_amount and total_amount are separate text values, and this class does no arithmetic,
     * so any difference between them comes with the data.
     */
    private String order_amount;
    private String total_amount;
    private String num;
    private String key_name;
    private String order_type;
    private String annotation;
    /**
     * add_time, automatic_time and delivery_time are text in whatever form the source used; parse
     * them before comparing.
     */
    private String add_time;
    private String automatic_time;
    private String delivery_time;
    private String shipping_name;
    private String shipping_order;
    private String pay_name;
    private String free;
    private String the_raise;
    private String invitation_num;
    private String is_return_or_exchange;
    private String share_url;
    /**
     * The four nested objects stay null when absent, so check each level before chaining, for
     * example getPromInfo() before getJoin_num().
     */
    private Rules rules;
    private Item goodsInfo;
    private SpecKey spec_key;
    private PromInfo promInfo;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getProm_id() {
        return prom_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getNum() {
        return num;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAutomatic_time() {
        return automatic_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_order() {
        return shipping_order;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getFree() {
        return free;
    }

    public String getThe_raise() {
        return the_raise;
    }

    public String getInvitation_num() {
        return invitation_num;
    }

    public String getIs_return_or_exchange() {
        return is_return_or_exchange;
    }

    public String getShare_url() {
        return share_url;
    }

    public Rules getRules() {
        return rules;
    }

    public Item getGoodsInfo() {
        return goodsInfo;
    }

    public SpecKey getSpec_key() {
        return spec_key;
    }

    public PromInfo getPromInfo() {
        return promInfo;
    }

    /**
     * Group info: id, goods_num, end_time, successful_time and is_self as text. join_num is a list
     * of Join records rather than a count; a member count is its size after a null check.
     */
    public static class PromInfo implements Serializable {
        private String id;
        private String goods_num;
        private String end_time;
        private String successful_time;
        private String is_self;
        private List<Join> join_num;

        public String getId() {
            return id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getSuccessful_time() {
            return successful_time;
        }

        public String getIs_self() {
            return is_self;
        }

        public List<Join> getJoin_num() {
            return join_num;
        }
    }

    /**
     * Wraps a single text field.
     */
    public static class Rules implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * Wraps one string also named spec_key, so the full path from an order is
     * getSpec_key().getSpec_key().
     */
    public static class SpecKey implements Serializable {
        private String spec_key;

        public String getSpec_key() {
            return spec_key;
        }
    }
}
