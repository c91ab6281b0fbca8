/*
 * Response bean that extends BaseResponse with a nested WhereMoney result. WhereMoney holds two
 * strings, gold and way, plus three Content entries named one, two and ok. Each Content is a
 * title, text and time triple. Both nested types are non-static inner classes, so each level needs
 * an instance of the level above it. All values stay as strings, with no parsing.
 */
package com.daltalix.spellgroup.bean;

public class WhereMoneyResponse extends BaseResponse {
    private WhereMoney result;

    public WhereMoney getResult() {
        return result;
    }

    public void setResult(WhereMoney result) {
        this.result = result;
    }

    /**
     * Inner class of the response. Its three Content fields are independent references that may
     * each be null until set.
     */
    public class WhereMoney{
        /**
         * Stored as a String, so any numeric use needs conversion by the caller.
         */
        private String gold;
        private String way;
        private Content one;
        private Content two;
        private Content ok;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public Content getOne() {
            return one;
        }

        public void setOne(Content one) {
            this.one = one;
        }

        public Content getTwo() {
            return two;
        }

        public void setTwo(Content two) {
            this.two = two;
        }

        public Content getOk() {
            return ok;
        }

        public void setOk(Content ok) {
            this.ok = ok;
        }

        /**
         * Nested two levels deep. Building one needs a WhereMoney instance, as in whereMoney.new
         * Content().
         */
        public class Content{
            private String title;
            private String text;
            /**
             * Kept as a raw String. Nothing here parses or validates its format.
             */
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
