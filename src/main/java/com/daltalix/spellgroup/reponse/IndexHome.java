/*
 * Serializable payload for a home screen: a paged goods list, a Position, one Activitys, a list of
 * HomeBanner ads and a list of HomeCat entries, each kept by reference.
 */
package com.daltalix.spellgroup.reponse;

import com.daltalix.spellgroup.model.Position;

import java.io.Serializable;
import java.util.List;

public class IndexHome implements Serializable {
    private PageData<List<Good>> goodsList;
    /**
     * The field is named positions but holds one Position object, not a list.
     */
    private Position positions;
    private Activitys activity;
    private List<HomeBanner> ad;
    private List<HomeCat> cat;

    @Override
    public String toString() {
        // toString prints goodsList, activity, ad and cat but leaves out positions, so a log line
        // shows no Position even when one is set.
        return "IndexHome{" +
                "goodsList=" + goodsList +
                ", activity=" + activity +
                ", ad=" + ad +
                ", cat=" + cat +
                '}';
    }

    public PageData<List<Good>> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(PageData<List<Good>> goodsList) {
        this.goodsList = goodsList;
    }

    public Activitys getActivity() {
        return activity;
    }

    public void setActivity(Activitys activity) {
        this.activity = activity;
    }

    public List<HomeBanner> getAd() {
        return ad;
    }

    public void setAd(List<HomeBanner> ad) {
        this.ad = ad;
    }

    public List<HomeCat> getCat() {
        return cat;
    }

    public void setCat(List<HomeCat> cat) {
        this.cat = cat;
    }

    public Position getPositions() {
        return positions;
    }

    public void setPositions(Position positions) {
        this.positions = positions;
    }
}
