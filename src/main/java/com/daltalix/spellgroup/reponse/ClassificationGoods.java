/*
 * Serializable bundle of one ClassificationBanner, a paged list of Good items and a separate plain
 * list of raised goods; each is kept by reference and stays null until set.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class ClassificationGoods implements Serializable{
    private ClassificationBanner banner;
    /**
     * The goods list comes wrapped in PageData, unlike raisegoods below, which is a bare list.
     */
    private PageData<List<Good>> goodsList;
    private List<Good> raisegoods;

    public List<Good> getRaisegoods() {
        return raisegoods;
    }

    public void setRaisegoods(List<Good> raisegoods) {
        this.raisegoods = raisegoods;
    }

    public ClassificationBanner getBanner() {
        return banner;
    }

    public void setBanner(ClassificationBanner banner) {
        this.banner = banner;
    }

    public PageData<List<Good>> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(PageData<List<Good>> goodsList) {
        this.goodsList = goodsList;
    }
}
