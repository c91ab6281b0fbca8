/*
 * Holds five string values for a user, including refund and in_prom, each with a plain getter and
 * setter and no validation; all start as null.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

public class UserDetail implements Serializable {
    /**
     * daifahuo, daishouhuo and daifukuan are kept as Strings, so any numeric content must be
     * parsed by the caller.
     */
    private String daifahuo;
    private String daishouhuo;
    private String daifukuan;
    private String refund;
    private String in_prom;

    public String getDaifahuo() {
        return daifahuo;
    }

    public void setDaifahuo(String daifahuo) {
        this.daifahuo = daifahuo;
    }

    public String getDaishouhuo() {
        return daishouhuo;
    }

    public void setDaishouhuo(String daishouhuo) {
        this.daishouhuo = daishouhuo;
    }

    public String getDaifukuan() {
        return daifukuan;
    }

    public void setDaifukuan(String daifukuan) {
        this.daifukuan = daifukuan;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getIn_prom() {
        return in_prom;
    }

    public void setIn_prom(String in_prom) {
        this.in_prom = in_prom;
    }
}
