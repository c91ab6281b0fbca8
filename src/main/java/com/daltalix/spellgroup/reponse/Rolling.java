package com.daltalix.spellgroup.reponse;

/**
 * One line of Api_3_0_1/index/rolling: who got which goods (mobile may be absent).
 */
public class Rolling {
    private String goods_name;
    private String nickname;
    private String mobile;

    public String getGoods_name() {
        return goods_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
