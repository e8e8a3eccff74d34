// Stand-in for Meta Audience Network (com.facebook.ads), an ad service not rebuilt here: only the members the app calls.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** The height in dp. */
    public int getHeight() {
        return height;
    }
}
