/*
 * Wraps a list of SecondsKillTime entries in one field; the list is stored and returned as given
 * and is null until set.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;
import java.util.List;

public class SecondsKillTimeResponse implements Serializable {

    private List<SecondsKillTime> time;

    public List<SecondsKillTime> getTime() {
        return time;
    }

    public void setTime(List<SecondsKillTime> time) {
        this.time = time;
    }
}
