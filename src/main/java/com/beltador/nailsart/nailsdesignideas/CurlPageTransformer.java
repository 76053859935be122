package com.beltador.nailsart.nailsdesignideas;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CurlPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) {
            // This page is moving out to the left.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // This page is moving in from the right.
            view.setAlpha(1 - position);

            // Pulling the incoming page left by its own offset keeps it stacked under the outgoing
            // page while it fades and grows.
            view.setTranslationX(pageWidth * -position);
            // Scale runs from MIN_SCALE at position 1 to 1 at position 0; at position 0.5 it is
            // 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
