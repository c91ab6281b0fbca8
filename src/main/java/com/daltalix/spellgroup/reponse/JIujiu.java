/*
 * Serializable holder of one JiuJiubanner, a list of JiuJiubanner2 entries and a paged list of
 * Good items; the single banner and the banner2 list are different types and are set
 * independently.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class JIujiu implements Serializable{
    private JiuJiubanner banner;
    private List<JiuJiubanner2> banner2;
    private PageData<List<Good>> goods;

    public JiuJiubanner getBanner() {
        return banner;
    }

    public void setBanner(JiuJiubanner banner) {
        this.banner = banner;
    }

    public List<JiuJiubanner2> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<JiuJiubanner2> banner2) {
        this.banner2 = banner2;
    }

    public PageData<List<Good>> getGoods() {
        return goods;
    }

    public void setGoods(PageData<List<Good>> goods) {
        this.goods = goods;
    }
}
