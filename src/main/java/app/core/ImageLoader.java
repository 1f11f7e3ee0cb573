package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.p_2;

import imaging.GlideHelper;
import imaging.ImageLoadListener;
import imaging.ImageTransform;

import listeners.TaggedRequestListener;

import transform.CombinedTransformation;

import transition.DrawableTransitionFactory;

import dravalio.draw.project.utils.glide.GlideRequestBuilder;

public class ImageLoader extends ImageLoaderBase {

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

    public void loadInto(ImageView image, ProgressBar progress, ImageView placeholder) {
        request
                .listener(new TaggedRequestListener<>(ImageLoader.class.getSimpleName()))
                .into(new ImageLoadListener(image, progress, placeholder));
        request = null;
    }

    public ImageLoader load(Fragment fragment, Object model, boolean filled) {
        GlideRequestBuilder<Drawable> r = GlideHelper.with(fragment).load(model);
        if (filled) {
            request = r.transform(new CombinedTransformation<>(new ImageTransform(), new p_2()));
        } else {
            request = r.transform(new p_2());
        }
        request = request.transition(DrawableTransitionFactory.create());
        return this;
    }
}
