// Stand-in for Google AdMob (com.google.android.gms.ads), an ad service not served here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The banner: blank until loadAd, then it shows the word "Ad". */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored and the banner shows at once, where AdMob loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }

    /** Drops the shown ad; the stand-in holds nothing else to release. */
    public void destroy() {
        setText("");
    }
}
