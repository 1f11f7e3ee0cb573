package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.h_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import h2.e_2;

import q1.d_2;
import q1.g_2;

/**
 * Re-declares chainable request methods with GlideRequestBuilder as the return type so call chains
 * keep this type. The overrides add no behavior and only cast the result of super.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> {

    /**
     * Package-private so that instances come from GlideRequestManager.d, which guarantees the type
     * the casts below rely on.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> o0(@Nullable e_2<TranscodeType> listener) {
        // Each cast assumes super returns this builder or a clone of it, so the runtime class is
        // still GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.o0(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull h2.a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> f(@NonNull Class<?> aClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(aClass);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> g(@NonNull s1.a_2 cacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(cacheStrategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m(@NonNull com.bumptech.glide.load.resource.bitmap.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.m(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.n(i);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> B0(@Nullable e_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> C0(@Nullable Object o) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(o);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> D0(@Nullable String o) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(o);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder<TranscodeType>) super.T();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder<TranscodeType>) super.U();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder<TranscodeType>) super.V();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Y(int i, int i2) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(i, i2);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Z(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(i);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a0(@NonNull h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> f0(@NonNull d_2<Y> option, @NonNull Y y) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(option, y);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> g0(@NonNull q1.b_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(key);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> h0(float v) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(v);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> i0(boolean b) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(b);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> l0(@NonNull g_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> G0(@NonNull l_2<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n0(boolean b) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(b);
    }

    /**
     * Exposes super.c() under a readable name. AdAppsHorizontalLayout calls it after the
     * placeholder and transition options and before the listener and target.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> cloneForLoad() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

}
