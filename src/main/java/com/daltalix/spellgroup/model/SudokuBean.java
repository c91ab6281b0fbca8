package com.daltalix.spellgroup.model;

/**
 * Holds an int IsSelcetIcon, a String NoSelectIcon and an isSelect flag starting false; the two
 * icon fields are public, so they can change without the setters.
 */
public class SudokuBean {
    public int getIsSelcetIcon() {
        return IsSelcetIcon;
    }

    public void setIsSelcetIcon(int isSelcetIcon) {
        IsSelcetIcon = isSelcetIcon;
    }

    public String getNoSelectIcon() {
        return NoSelectIcon;
    }

    public void setNoSelectIcon(String noSelectIcon) {
        NoSelectIcon = noSelectIcon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int IsSelcetIcon;
    public String NoSelectIcon;
    boolean isSelect;
}
