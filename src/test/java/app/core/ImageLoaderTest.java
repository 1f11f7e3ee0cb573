/*
 * Tests the image loading path under Robolectric. One test hands ImageLoader an asset URL with a
 * progress view and an error view, then waits until the error view shows and the progress view is
 * gone. The other builds a request through GlideHelper and reads back the cache, decode and error
 * options it carries. Both launch the app first so that a Fragment from the container can scope
 * the requests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;

import dravalio.draw.project.AppRobolectricTest;
import dravalio.draw.project.utils.glide.GlideRequestBuilder;
import dravalio.draw.wow.daggers.R;
import images.GlideHelper;

public class ImageLoaderTest extends AppRobolectricTest {

    @Test
    public void failedLoadShowsTheErrorView() {
        Fragment list = launch().getSupportFragmentManager().findFragmentById(R.id.container);
        ImageView image = new ImageView(list.requireContext());
        // A fixed 100 by 100 size lets Glide start the load, since this view is never laid out and
        // Glide waits for a target's size before it loads.
        image.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        ProgressBar progress = new ProgressBar(list.requireContext());
        ImageView error = new ImageView(list.requireContext());
        // The error view starts GONE, so the wait below can only pass once the loader makes it
        // visible.
        error.setVisibility(View.GONE);

        ImageLoader.getInstance().load(list, "file:///android_asset/tutorials/1/9.png", false).loadInto(image, progress, error);
        // The progress view is already visible right after loadInto returns, before the looper has
        // run any queued work.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // idleUntil pumps the main looper, because Glide decodes on its own threads and posts the
        // result back.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void requestsTakeTheModulesOptions() {
        Fragment list = launch().getSupportFragmentManager().findFragmentById(R.id.container);
        GlideRequestBuilder<?> request = GlideHelper.with(list).loadObject("file:///android_asset/tutorials/1/1.png");

        // The expected request options are no disk cache, no memory cache, RGB_565 decoding and a
        // white error drawable.
        assertEquals(DiskCacheStrategy.NONE, request.getDiskCacheStrategy());
        assertFalse(request.isMemoryCacheable());
        assertEquals(DecodeFormat.PREFER_RGB_565, request.getOptions().get(Downsampler.DECODE_FORMAT));
        assertEquals(android.R.color.white, request.getErrorId());
        // The View overload of with also yields the module's GlideRequestBuilder, so both entry
        // points share the same builder type.
        assertTrue(GlideHelper.with(list.requireView()).asBitmap() instanceof GlideRequestBuilder);
    }
}
