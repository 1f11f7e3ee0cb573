/*
 * Narrows the return type of Glide's RequestBuilder methods to GlideRequestBuilder so a load chain
 * keeps the subclass type and can reach the extra cloneForLoad step. Every override forwards to
 * the parent and casts the result, which holds for builders made by GlideRequestManager.as. The
 * chain in AdAppsHorizontalLayout sets a placeholder, a transition and the center-crop step,
 * attaches a logging listener and ends with into, which starts the load.
 */
package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private so that instances come from GlideRequestManager.as, which guarantees the type
     * the casts below rely on.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Appends a listener to those already set, whereas listener replaces them.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges the given options over the current ones; later calls in the chain can still
        // override them.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder with copied options, so one configured builder can start
        // several loads without them sharing changes.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> aClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(aClass);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy) {
        // Disk caching policy for this load alone; NoCacheGlideModule's default is none.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(cacheStrategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        // Resource shown when the load fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces any earlier listeners with this one; the layout passes a LoggingRequestListener
        // named after its class.
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Accepts any model Glide has a loader for, such as a URL string, Uri, File or resource
        // id.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at this pixel size instead of the target's measured size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // Shown while loading; set on the builder after the defaults are applied, it takes
        // precedence over NoCacheGlideModule's white placeholder, as with the transparent one the
        // layout passes.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the requested size by this factor, so 0.5 on a 200-pixel target decodes at 100
        // pixels.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Sets how the finished image appears; the layout passes a cross-fade from the
        // placeholder.
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Exposes super.centerCrop() under a readable name. AdAppsHorizontalLayout calls it after the
     * placeholder and transition options and before the listener and target.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> cloneForLoad() {
        // centerCrop scales the image to fill the target and crops what overflows; the cast holds
        // because the parent returns this builder or a copy of it.
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

}
