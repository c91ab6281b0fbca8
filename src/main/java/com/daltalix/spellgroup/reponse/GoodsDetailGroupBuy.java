package com.daltalix.spellgroup.reponse;

import java.util.List;

/**
 * Reply of Api_3_0_1/goods/getAvailableGroup: whether the groups show (is_show 1) and the groups.
 */
public class GoodsDetailGroupBuy {
    private int is_show;
    private List<GroupBuy> group_buy;

    public int getIs_show() {
        return is_show;
    }

    public List<GroupBuy> getGroup_buy() {
        return group_buy;
    }
}
