/*
 * Application that sets up the settings and tutorial stores before any screen runs and counts each
 * process start. It also holds one ad manager and one billing manager for the whole process.
 * Activities and fragments reach them through getApp, and the launch count decides when
 * ContentFragment shows its rate card.
 */
package dravalio.draw.project;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AdManager;
import app.core.BillingManager;
import app.settings.AppSettings;
import app.settings.TutorialRepository;

public class App extends Application {

    public final AdManager adManager = new AdManager();
    public final BillingManager premiumManager = new BillingManager();
    /**
     * Errors reported from background work, such as tutorial loading, are only logged under the
     * tag App.
     */
    private final ErrorReporter errorReporter = error -> Log.e("App", "Reported error", error);
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppSettings is initialized before the getInstance call two lines below uses it.
        AppSettings.init(this);
        TutorialRepository.init(this);
        // Counts once per process start, not once per activity creation.
        AppSettings.getInstance().incrementLaunchCount();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Ads show until premium is bought.
     */
    public static boolean isAdsEnabled(Activity activity) {
        // The activity argument is unused, and only the premium flag decides.
        return !AppSettings.getInstance().isPremium();
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public interface ErrorReporter {
        void report(Throwable error);
    }
}
