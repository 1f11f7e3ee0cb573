/*
 * Builds a Glide request in two steps through one shared instance. load configures the request and
 * stores it, and loadInto sends it to a LoadingImageTarget and clears it. Each loadInto needs its
 * own preceding load, and a second load before loadInto replaces the stored request.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import images.GlideHelper;
import images.LoadingImageTarget;
import imaging.ImageTransform;

import requests.LoggingRequestListener;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import dravalio.draw.project.utils.glide.GlideRequestBuilder;

public class ImageLoader extends ImageLoaderBase {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImageLoader instance;
    private GlideRequestBuilder<Drawable> request;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Consumes the request stored by load. The target receives the image, the progress bar and the
     * placeholder view.
     */
    public void loadInto(ImageView image, ProgressBar progress, ImageView placeholder) {
        request
                .listener(new LoggingRequestListener<>(ImageLoader.class.getSimpleName()))
                .into(new LoadingImageTarget(image, progress, placeholder));
        request = null;
    }

    public ImageLoader load(Fragment fragment, Object model, boolean filled) {
        GlideRequestBuilder<Drawable> builder = GlideHelper.with(fragment).loadObject(model);
        // filled applies ImageTransform and then FitCenter. Otherwise only FitCenter is applied.
        // Both paths add a cross-fade transition.
        if (filled) {
            request = builder.transform(new MultiTransformation<>(new ImageTransform(), new FitCenter()));
        } else {
            request = builder.transform(new FitCenter());
        }
        request = request.transition(DrawableTransitionOptions.withCrossFade());
        return this;
    }
}
