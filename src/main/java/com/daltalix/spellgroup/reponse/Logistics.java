/*
 * Pairs one LogisticsResult with a list of LogisticsDate entries; it does not implement
 * Serializable, though LogisticsResult does.
 */
package com.daltalix.spellgroup.reponse;

import java.util.List;

public class Logistics{
    private LogisticsResult logistics;
    private List<LogisticsDate> date;

    public LogisticsResult getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsResult logistics) {
        this.logistics = logistics;
    }

    public List<LogisticsDate> getDate() {
        return date;
    }

    public void setDate(List<LogisticsDate> date) {
        this.date = date;
    }
}
