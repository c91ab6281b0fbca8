/*
 * Stand-in for com.hyphenate.exceptions.HyphenateException (Easemob IM): the real SDK's engine is
 * native code and the chat server can't be had here.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
