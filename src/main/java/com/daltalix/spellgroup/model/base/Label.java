/*
 * Maps a badge layout with five named positions. Each position holds a MiddleBean, which stores up
 * to five strings under JSON keys made of digits. The class is only getters and setters, and every
 * field is null until it is set.
 */
package com.daltalix.spellgroup.model.base;

import com.google.gson.annotations.SerializedName;

public class Label {

    /**
     * All five positions share the MiddleBean type, so a value stored for one position has the
     * same shape as any other.
     */
    private MiddleBean left_up;
    private MiddleBean left_down;
    private MiddleBean right_up;
    private MiddleBean right_down;
    private MiddleBean middle;

    public MiddleBean getLeft_up() {
        return left_up;
    }

    public void setLeft_up(MiddleBean left_up) {
        this.left_up = left_up;
    }

    public MiddleBean getLeft_down() {
        return left_down;
    }

    public void setLeft_down(MiddleBean left_down) {
        this.left_down = left_down;
    }

    public MiddleBean getRight_up() {
        return right_up;
    }

    public void setRight_up(MiddleBean right_up) {
        this.right_up = right_up;
    }

    public MiddleBean getRight_down() {
        return right_down;
    }

    public void setRight_down(MiddleBean right_down) {
        this.right_down = right_down;
    }

    public MiddleBean getMiddle() {
        return middle;
    }

    public void setMiddle(MiddleBean middle) {
        this.middle = middle;
    }

    /**
     * Static, so it can be created without a Label instance. The five position fields of Label
     * each hold one of these.
     */
    public static class MiddleBean {



        /**
         * The JSON keys start with digits, which Java identifiers cannot. Gson's SerializedName
         * maps each key to a field name prefixed with _$. The field can be renamed freely as long
         * as the annotation string stays the same, but changing that string changes which key is
         * read and written.
         */
        @SerializedName("120_120")
        private String _$120_120;
        @SerializedName("750_120")
        private String _$750_120;
        @SerializedName("698_70")
        private String _$698_70;
        @SerializedName("250_50")
        private String _$250_50;
        @SerializedName("336_70")
        private String _$336_70;

        public String get_$120_120() {
            return _$120_120;
        }

        public void set_$120_120(String _$120_120) {
            this._$120_120 = _$120_120;
        }

        public String get_$750_120() {
            return _$750_120;
        }

        public void set_$750_120(String _$750_120) {
            this._$750_120 = _$750_120;
        }

        public String get_$698_70() {
            return _$698_70;
        }

        public void set_$698_70(String _$698_70) {
            this._$698_70 = _$698_70;
        }

        public String get_$250_50() {
            return _$250_50;
        }

        public void set_$250_50(String _$250_50) {
            this._$250_50 = _$250_50;
        }

        public String get_$336_70() {
            return _$336_70;
        }

        public void set_$336_70(String _$336_70) {
            this._$336_70 = _$336_70;
        }
    }
}
