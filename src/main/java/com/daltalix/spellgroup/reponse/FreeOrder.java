package com.daltalix.spellgroup.reponse;

/**
 * A free-order group (免单拼): its goods, price, group size, how many go free and its end
 * (epoch seconds).
 */
public class FreeOrder {
    private Good goods;
    private String price;
    private String prom;
    private String free;
    private String end_time;

    public Good getGoods() {
        return goods;
    }

    public String getPrice() {
        return price;
    }

    public String getProm() {
        return prom;
    }

    public String getFree() {
        return free;
    }

    public String getEnd_time() {
        return end_time;
    }
}
