/*
 * Serializable pair of one JiuJiubanner2 and a paged Good list; it uses the element type of
 * JIujiu's banner2 list as its single banner.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class JIujiuCategory implements Serializable{
    private JiuJiubanner2 banner;
    private PageData<List<Good>> goods;

    public JiuJiubanner2 getBanner() {
        return banner;
    }

    public void setBanner(JiuJiubanner2 banner) {
        this.banner = banner;
    }

    public PageData<List<Good>> getGoods() {
        return goods;
    }

    public void setGoods(PageData<List<Good>> goods) {
        this.goods = goods;
    }
}
