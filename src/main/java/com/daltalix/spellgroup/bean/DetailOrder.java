/*
 * Holds two order views side by side. isGroup pairs an order with a page of goods. is_order pairs
 * an order with an address, a store, one goods entry and a second Goods page under like.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class DetailOrder implements Serializable {
    /**
     * Both stay null unless set, and nothing here ties one to the other, so a reader should check
     * each.
     */
    private IsGroup isGroup;
    private IsOrder is_order;

    public IsGroup getIsGroup() {
        return isGroup;
    }

    public IsOrder getIs_order() {
        return is_order;
    }

    public static class IsGroup implements Serializable {
        private Order order;
        private Goods goods;

        public Order getOrder() {
            return order;
        }

        public Goods getGoods() {
            return goods;
        }
    }

    public static class IsOrder implements Serializable {
        private Order order;
        private Address addreess;
        private Store store;
        private Item goods;
        private Goods like;

        public Order getOrder() {
            return order;
        }

        public Address getAddreess() {
            return addreess;
        }

        public Store getStore() {
            return store;
        }

        public Item getGoods() {
            return goods;
        }

        public Goods getLike() {
            return like;
        }
    }
}
