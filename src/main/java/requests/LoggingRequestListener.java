/*
 * Glide request listener that only observes. A failed load is logged as a warning with its model
 * and exception. Both callbacks return false, so Glide still hands the outcome to the target, for
 * example LoadingImageTarget showing its error view.
 */
package requests;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Logs each failed load under the tag and leaves the result to the target.
 */
public class LoggingRequestListener<T> implements RequestListener<T> {

    private final String tag;

    public LoggingRequestListener(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        Log.w(tag, "Failed to load " + model, e);
        // Returning false lets the target's onLoadFailed run, because true would tell Glide the
        // failure was already handled.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
