/*
 * Serializable view of one promotion on a product: price, prom and free strings, end and success
 * times, a share link, the Good it applies to, a paged like list and a join_num list. Values are
 * stored as given; no time is compared and no price is computed here.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class GoodsPromDetails implements Serializable{
    private String price;
    private String prom;
    private String free;
    private String end_time;
    private String not;
    /**
     * is_successful is text, so a caller testing success must compare the string, and
     * successful_time may be set or left null independently of it.
     */
    private String is_successful;
    private String successful_time;
    private String share_url;
    private Good goods;
    /**
     * The like list comes wrapped in PageData, while join_num below is a bare list with no paging.
     */
    private PageData<List<Good>> like;
    private List<JoinNum> join_num;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProm() {
        return prom;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<JoinNum> getJoin_num() {
        return join_num;
    }

    public void setJoin_num(List<JoinNum> join_num) {
        this.join_num = join_num;
    }

    public String getNot() {
        return not;
    }

    public void setNot(String not) {
        this.not = not;
    }

    public String getIs_successful() {
        return is_successful;
    }

    public void setIs_successful(String is_successful) {
        this.is_successful = is_successful;
    }

    public String getSuccessful_time() {
        return successful_time;
    }

    public void setSuccessful_time(String successful_time) {
        this.successful_time = successful_time;
    }

    public Good getGoods() {
        return goods;
    }

    public void setGoods(Good goods) {
        this.goods = goods;
    }

    public PageData<List<Good>> getLike() {
        return like;
    }

    public void setLike(PageData<List<Good>> like) {
        this.like = like;
    }
}
