/*
 * Holds one picture's origin plus its width and height as ints, so a caller can compute its aspect
 * ratio. For example, 800 by 600 gives 4:3, and a caller must guard against 0 when a size is
 * unset.
 */
package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * A goods picture and its size.
 */
public class Avatar implements Serializable {

    private String origin;
    private int width;
    private int height;

    public String getOrigin() {
        return origin;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
