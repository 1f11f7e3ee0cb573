/*
 * Glide bitmap transformation that flips each image left to right and keeps its size. Its fixed ID
 * bytes go into the disk cache key, so mirrored results are cached apart from the unmirrored
 * images.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Mirrors the image left to right: the detail screen's "revert".
 */
public class ImageTransform extends BitmapTransformation {

    private static final byte[] ID = "imaging.ImageTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix mirror = new Matrix();
        // An x scale of -1 mirrors across the vertical axis, and createBitmap keeps the result in
        // place, so a 100x50 bitmap comes back as a mirrored 100x50. outWidth and outHeight are
        // not used.
        mirror.setScale(-1, 1);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), mirror, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID is hashed, so every instance produces the same key.
        messageDigest.update(ID);
    }
}
