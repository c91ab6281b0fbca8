package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * A flash-sale slot: its start ("yyyy-MM-dd HH") and title.
 */
public class SecondsKillTime implements Serializable {

    private String datetime;
    private String title;

    public String getDatetime() {
        return datetime;
    }

    public String getTitle() {
        return title;
    }
}
