/*
 * A Good with one extra field, a banner list of Avatar entries, kept alongside the img_arr list it
 * inherits from Good.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class GoodsDetails extends Good implements Serializable{
    private List<Avatar> banner;

    public List<Avatar> getBanner() {
        return banner;
    }

    public void setBanner(List<Avatar> banner) {
        this.banner = banner;
    }
}
