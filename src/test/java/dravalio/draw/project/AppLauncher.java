/*
 * Runs the app as a JUnit test to print and save its first screen. start launches the host
 * activity and waits until no ProgressBar on screen is shown. It then prints the tree of shown
 * views that have an id or text, draws the decor view into a bitmap twice and writes the bitmap as
 * a PNG. NATIVE graphics mode makes drawing yield real pixels, and the qualifiers fix a 360 by 640
 * dp screen at xhdpi.
 */
package dravalio.draw.project;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dravalio.draw.project.ui.activity.AppHostActivity;

/**
 * Starts the app as the launcher does, prints what the screen shows and saves it to
 * target/screens/start.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppRobolectricTest {

    @Test
    public void start() throws Exception {
        AppHostActivity activity = launch();
        View screen = activity.getWindow().getDecorView();
        // The check walks the whole decor tree, so every shown spinner on the screen must be gone
        // before printing.
        idleUntil(() -> imagesLoaded(screen));
        print(screen, "");

        // The bitmap takes the decor view's laid-out size in pixels and full 32-bit colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the images' cross-fades; the second shows them done.
        screen.draw(new Canvas(bitmap));
        // idleFor advances Robolectric's clock by one second without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        // mkdirs creates target/screens when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Returns false as soon as any shown ProgressBar is found; isShown is false for a bar under a
     * hidden parent, so such bars do not block.
     */
    private static boolean imagesLoaded(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A view that is not shown is skipped with its whole subtree; a view is printed only if it has
     * an id or text, but unnamed groups are still descended into, with two more spaces of indent
     * per level.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // getResourceEntryName gives the name part of the id resource, without package or type.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
