package dravalio.draw.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.wow.daggers.R;

/**
 * Base of the tests that run the app under Robolectric: the process-wide singletons start afresh
 * for each test, as they do for each launch of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRobolectricTest {

    protected ActivityController<AppHostActivity> controller;

    /**
     * Runs after every test; a test may also call it mid-way to act out a new process.
     */
    @After
    public void resetSingletons() throws Exception {
        // Clears Glide's own singleton, which the loop below does not cover.
        Glide.tearDown();
        for (Class<?> type : new Class<?>[]{app.settings.AppSettings.class, app.settings.TutorialRepository.class,
                app.core.ImageLoader.class, app.analytics.AnalyticsBridgeImpl.class, app.tracking.ConstraintTrackers.class}) {
            // Each listed class must declare a static field named "instance", or this throws
            // NoSuchFieldException.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The target is null because the field is static.
            instance.set(null, null);
        }
    }

    /**
     * Starts the app as the launcher does and waits until its list shows.
     */
    protected AppHostActivity launch() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(AppHostActivity.class).setup();
        AppHostActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows beyond two arrive only when the tutorials have loaded, which happens off the main
        // thread.
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        return activity;
    }

    /**
     * Runs the main looper until the condition holds; Glide and RxJava work on other threads.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // 500 rounds of 20 ms looper time and 20 ms sleep give roughly 10 s both ways before the
        // timeout.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // idleFor only advances the main looper's clock; the sleep gives the background
                // threads real time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out");
    }

    /**
     * Brings the list row at the adapter position into view.
     */
    protected static RecyclerView.ViewHolder row(AppHostActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // The scroll lays rows out on a later looper pass, so the holder can be null right away.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // performClick also works on hidden views; this check stops a test from clicking what a
        // user could not see.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog shown, with one of its buttons pressed.
     */
    protected static void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(which));
    }

    /**
     * The analytics events logged so far, one a line.
     */
    protected static String analyticsEvents() {
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    /**
     * What the store reports to the app's purchases listener: a response code and one purchase,
     * as the store's JSON gives it.
     */
    protected void purchasesUpdated(int responseCode, String purchaseJson) throws Exception {
        // Calls the app's listener directly, as the store would.
        controller.get().getApp().premiumManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(responseCode).build(),
                Collections.singletonList(new Purchase(purchaseJson, "")));
        idle();
    }
}
