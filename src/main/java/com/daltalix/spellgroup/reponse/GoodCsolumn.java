/*
 * Serializable holder of per-product status text: activity category, icon, current and start
 * times, push setting, prompts, buy flags, collect state, and stock and sales counts. Every field
 * is a String with a plain getter and setter, so times and counts arrive as text, and any
 * countdown or comparison between now_time and activ_start_time needs parsing outside this class.
 * It repeats several fields of Good (icon_src, is_special, is_support_buy, collect, store_count,
 * sales) without any link to a Good instance.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class GoodCsolumn implements Serializable {
    private String activ_category_id;
    private String icon_src;
    /**
     * now_time and activ_start_time are both plain text with no fixed unit here; a caller
     * computing a gap must parse both the same way, for example if both hold seconds, "1060" minus
     * "1000" gives 60.
     */
    private String now_time;
    private String activ_start_time;
    /**
     * Flags such as set_push, is_prom_buy and buy_type are strings, not booleans, so "0", "false"
     * and empty text are all non-null and pass a null check alike.
     */
    private String set_push;
    private String prom_prompt;
    private String is_prom_buy;
    private String  store_sales;
    private String support_prompt;


    private String  is_special;
    private String  prompt;

    private String buy_type;
    private String is_support_buy;
    private String collect;
    /**
     * store_count and store_sales are separate strings; nothing here derives one from the other or
     * from sales.
     */
    private String store_count;
    private String sales;

    public String getActiv_category_id() {
        return activ_category_id;
    }

    public void setActiv_category_id(String activ_category_id) {
        this.activ_category_id = activ_category_id;
    }

    public String getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(String icon_src) {
        this.icon_src = icon_src;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getActiv_start_time() {
        return activ_start_time;
    }

    public void setActiv_start_time(String activ_start_time) {
        this.activ_start_time = activ_start_time;
    }

    public String getSet_push() {
        return set_push;
    }

    public void setSet_push(String set_push) {
        this.set_push = set_push;
    }

    public String getProm_prompt() {
        return prom_prompt;
    }

    public void setProm_prompt(String prom_prompt) {
        this.prom_prompt = prom_prompt;
    }

    public String getIs_prom_buy() {
        return is_prom_buy;
    }

    public void setIs_prom_buy(String is_prom_buy) {
        this.is_prom_buy = is_prom_buy;
    }

    public String getStore_sales() {
        return store_sales;
    }

    public void setStore_sales(String store_sales) {
        this.store_sales = store_sales;
    }

    public String getSupport_prompt() {
        return support_prompt;
    }

    public void setSupport_prompt(String support_prompt) {
        this.support_prompt = support_prompt;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getIs_support_buy() {
        return is_support_buy;
    }

    public void setIs_support_buy(String is_support_buy) {
        this.is_support_buy = is_support_buy;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
