package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.k_2;

import e2.l_2;
import e2.q_2;

import h2.f_2;

/**
 * Request manager whose builders are always GlideRequestBuilder and whose default options are
 * always GlideOptions.
 */
public class GlideRequestManager extends k_2 {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(@NonNull Class<ResourceType> resourceClass) {
        // Every builder is created here as GlideRequestBuilder, which lets the casts in i, m,
        // loadString and loadObject succeed.
        return new GlideRequestBuilder<>(k, this, resourceClass, l);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> i() {
        return (GlideRequestBuilder<Bitmap>) super.i();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    /**
     * Typed shortcut for super.s, used by AdAppsHorizontalLayout for icon URLs.
     */
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.s(string);
    }

    @NonNull
    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object o) {
        return (GlideRequestBuilder<Drawable>) super.r(o);
    }

    @Override
    protected void x(@NonNull f_2 requestOptions) {
        // Options that are not already GlideOptions are copied into a new GlideOptions.
        // GlideOptions overrides then apply to every request.
        if (requestOptions instanceof GlideOptions) {
            super.x(requestOptions);
        } else {
            super.x(new GlideOptions().a(requestOptions));
        }
    }
}
