package com.daltalix.spellgroup.reponse;

import com.daltalix.spellgroup.model.good.GoodSpecModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of Good.filter_spec: one spec group, its title and its items. It is also a row of
 * PropertyAdapter: the title is the row's name and the items (item is a label's text) its labels.
 */
public class FilterSpecial extends GoodSpecModel.ResultBean.SpecBean implements Serializable {
    private String title;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public List<ItemBean> getItem() {
        return new ArrayList<>(items);
    }

    public static class Item extends GoodSpecModel.ResultBean.SpecBean.ItemBean implements Serializable {
        private String item_id;
        private String src;

        public String getItem_id() {
            return item_id;
        }

        public String getSrc() {
            return src;
        }
    }
}
