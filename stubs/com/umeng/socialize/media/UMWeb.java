/*
 * Stand-in for com.umeng.socialize.media.UMWeb (Umeng share): the real SDK is not served here and
 * share and third-party sign-in are not available. Nothing is ever sent, so the link's details are
 * not kept.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
