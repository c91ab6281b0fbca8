package com.daltalix.spellgroup.bean;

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

        public static class Time implements Serializable {
            private String datetime;
            private String title;

            public String getDatetime() {
                return datetime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
