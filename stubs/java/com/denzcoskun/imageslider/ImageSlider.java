// Stand-in for the image slider library (com.denzcoskun.imageslider), not served here: a small working slider.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Shows one slide at a time, the first at the start, and moves to the next every 3 seconds. */
public class ImageSlider extends ViewFlipper {

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setImageList(List<SlideModel> imageList) {
        removeAllViews();
        for (SlideModel slide : imageList) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(slide.getScaleType().scaleType);
            Picasso.get().load(slide.getImageUrl()).into(image);
            addView(image);
        }
        startFlipping();
    }
}
