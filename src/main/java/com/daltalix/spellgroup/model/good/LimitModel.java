/*
 * Carries a set of purchase-limit settings and a tips text as seven String fields with plain
 * getters and setters. The limit counts and the start and end times are kept as text, unparsed and
 * unchecked, and any field never set reads as null.
 */
package com.daltalix.spellgroup.model.good;

public class LimitModel {

    /**
     * A String rather than a boolean, so callers must choose which text means on and treat null
     * separately.
     */
    private String is_limit_num;
    private String limit_order_num;
    private String limit_single_num;
    private String limit_total_num;
    /**
     * Start and end are stored as given with no check that start comes first, so any time-window
     * test must parse and compare both itself.
     */
    private String limit_num_start_time;
    private String limit_num_end_time;
    private String tips;
    public String getIs_limit_num() {
        return is_limit_num;
    }

    public void setIs_limit_num(String is_limit_num) {
        this.is_limit_num = is_limit_num;
    }

    public String getLimit_order_num() {
        return limit_order_num;
    }

    public void setLimit_order_num(String limit_order_num) {
        this.limit_order_num = limit_order_num;
    }

    public String getLimit_single_num() {
        return limit_single_num;
    }

    public void setLimit_single_num(String limit_single_num) {
        this.limit_single_num = limit_single_num;
    }

    public String getLimit_total_num() {
        return limit_total_num;
    }

    public void setLimit_total_num(String limit_total_num) {
        this.limit_total_num = limit_total_num;
    }

    public String getLimit_num_start_time() {
        return limit_num_start_time;
    }

    public void setLimit_num_start_time(String limit_num_start_time) {
        this.limit_num_start_time = limit_num_start_time;
    }

    public String getLimit_num_end_time() {
        return limit_num_end_time;
    }

    public void setLimit_num_end_time(String limit_num_end_time) {
        this.limit_num_end_time = limit_num_end_time;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


}
