package com.daltalix.spellgroup.bean;

import com.daltalix.spellgroup.reponse.SecondsKillTime;

import java.io.Serializable;
import java.util.List;

public class TimeResponse extends BaseResponse {
    private OutResult result;

    public OutResult getResult() {
        return result;
    }

    public static class OutResult implements Serializable {
        private List<Time> time;

        public List<Time> getTime() {
            return time;
        }

        /** A slot, as the current flash sale's: its start ("yyyy-MM-dd HH") and title. */
        public static class Time extends SecondsKillTime {
        }
    }
}
