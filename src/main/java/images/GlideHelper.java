package images;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import dravalio.draw.project.utils.glide.GlideRequestManager;

/**
 * The app's request managers: Glide makes them through GeneratedAppGlideModuleImpl, so each one is a
 * GlideRequestManager.
 */
public final class GlideHelper {

    public static GlideRequestManager with(Fragment fragment) {
        // With any other request manager factory, this cast throws ClassCastException.
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
