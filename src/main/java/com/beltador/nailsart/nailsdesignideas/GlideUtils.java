/*
 * Loads an image URL into an ImageView with Glide and ties a ProgressBar to the request. The bar
 * is made visible when loading starts and hidden when the image is delivered or the load fails.
 * The ImageView target is bound to the lifecycle of the given context through Glide.with.
 */
package com.beltador.nailsart.nailsdesignideas;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtils {

    public static void loadImageWithProgress(Context context, final ImageView imageView, String imageUrl, final ProgressBar progressBar) {
        Glide.with(context)
                .load(imageUrl)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // Each super call keeps the normal DrawableImageViewTarget behaviour of
                        // putting the placeholder, error drawable or loaded image into the view;
                        // only the bar handling is added.
                        super.onLoadStarted(placeholder);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The bar is hidden on failure as well as success, so it does not keep
                        // spinning over an error image.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

}
