package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * One step of a shipment: when and what happened.
 */
public class LogisticsDate implements Serializable {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
