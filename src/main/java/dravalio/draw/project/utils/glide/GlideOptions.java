package dravalio.draw.project.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.resource.bitmap.k_2;

import h2.f_2;

import q1.d_2;
import q1.g_2;

/**
 * Narrows the return type of every chained option call to GlideOptions so chains keep this type.
 * Each override only casts the result of super.
 */
public final class GlideOptions extends f_2 {

    /**
     * The casts hold only while the parent returns the same instance or a clone of it, which keeps
     * the runtime type GlideOptions.
     */
    @Override
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    public GlideOptions Y(int i, int i2) {
        return (GlideOptions) super.Y(i, i2);
    }

    @Override
    public GlideOptions Z(int i) {
        return (GlideOptions) super.Z(i);
    }

    @Override
    public GlideOptions a0(h_2 v) {
        return (GlideOptions) super.a0(v);
    }

    @Override
    public <Y> GlideOptions f0(d_2<Y> option, Y y) {
        return (GlideOptions) super.f0(option, y);
    }

    @Override
    public GlideOptions g0(q1.b_2 key) {
        return (GlideOptions) super.g0(key);
    }

    @Override
    public GlideOptions h0(float v) {
        return (GlideOptions) super.h0(v);
    }

    @Override
    public GlideOptions i0(boolean b) {
        return (GlideOptions) super.i0(b);
    }

    @Override
    public GlideOptions l0(g_2<Bitmap> transformation) {
        return (GlideOptions) super.l0(transformation);
    }

    @Override
    public GlideOptions n0(boolean b) {
        return (GlideOptions) super.n0(b);
    }

    @Override
    public GlideOptions a(h2.a_2<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * Clone keeps the runtime class, so the cast to GlideOptions is valid.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions f(Class<?> aClass) {
        return (GlideOptions) super.f(aClass);
    }

    @Override
    public GlideOptions g(s1.a_2 cacheStrategy) {
        return (GlideOptions) super.g(cacheStrategy);
    }

    @Override
    public GlideOptions m(k_2 strategy) {
        return (GlideOptions) super.m(strategy);
    }

    @Override
    public GlideOptions n(int i) {
        return (GlideOptions) super.n(i);
    }

    @Override
    public GlideOptions o(com.bumptech.glide.load.b_2 format) {
        return (GlideOptions) super.o(format);
    }

    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }
}
