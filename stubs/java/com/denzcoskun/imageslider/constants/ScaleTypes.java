// Stand-in for the image slider library (com.denzcoskun.imageslider), not served here: a small working slider.
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

public enum ScaleTypes {
    /**
     * Only FIT exists in this stub, whereas the library also offers CENTER_CROP and CENTER_INSIDE.
     */
    FIT(ImageView.ScaleType.FIT_XY);

    public final ImageView.ScaleType scaleType;

    ScaleTypes(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
