// Stand-in for Meta Audience Network (com.facebook.ads), an ad service not rebuilt here: only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner as wide as its container and as high as its size: blank until loadAd, then "Ad". */
public class AdView extends TextView {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.getHeight() * density)));
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * The text is set at once, with no request and no listener, unlike the SDK, which loads over
     * the network asynchronously.
     */
    public void loadAd() {
        setText("Ad");
    }

    /** Drops the shown ad; the stand-in holds nothing else to release. */
    public void destroy() {
        setText("");
    }
}
