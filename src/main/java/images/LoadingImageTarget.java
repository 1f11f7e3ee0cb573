/*
 * Glide target that ties an ImageView's loading state to a progress view and an error view. Glide
 * calls onLoadStarted, then either onResourceReady or onLoadFailed. Each hook first calls the
 * superclass so the ImageView still gets the placeholder, image or error drawable, then switches
 * the two views through ViewUtils.setVisibility, which skips null views.
 */
package images;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import util.ViewUtils;

/**
 * Shows the progress view while the image loads, the image when it is ready and the error view
 * when it fails.
 */
public class LoadingImageTarget extends DrawableImageViewTarget {

    private final ProgressBar progress;
    private final ImageView error;

    public LoadingImageTarget(ImageView image, ProgressBar progress, ImageView error) {
        super(image);
        this.progress = progress;
        this.error = error;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        ViewUtils.setVisibility(progress, View.VISIBLE);
        // A retry starts with the error view hidden again.
        ViewUtils.setVisibility(error, View.GONE);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        // The error view is left alone here because onLoadStarted already hid it.
        ViewUtils.setVisibility(progress, View.GONE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ViewUtils.setVisibility(progress, View.GONE);
        ViewUtils.setVisibility(error, View.VISIBLE);
    }
}
