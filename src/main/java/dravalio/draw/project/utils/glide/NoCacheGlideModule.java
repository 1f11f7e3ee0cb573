/*
 * Sets app-wide default request options: no disk or memory caching, RGB_565 decoding, and white
 * placeholder and error images.
 */
package dravalio.draw.project.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.request.RequestOptions;

public class NoCacheGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and keeps no alpha, so a
        // 100x100 bitmap takes 20,000 bytes.
        builder.setDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                .placeholder(android.R.color.white)
                .error(android.R.color.white));
    }

}
