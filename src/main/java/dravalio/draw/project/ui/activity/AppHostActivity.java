/*
 * Single-activity host that ties the process-wide ad and billing managers to its own lifecycle. On
 * a fresh start it adds ContentFragment, and it lets fragments hide or show the action bar around
 * the detail screen. The banner pauses and resumes with the activity. onDestroy stops the ads and
 * disconnects the billing that onCreate started.
 */
package dravalio.draw.project.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dravalio.draw.project.App;
import dravalio.draw.project.ui.fragments.content.ContentFragment;
import dravalio.draw.wow.daggers.R;

/**
 * The launcher: hosts the list and the detail screens above the ad banner.
 */
public class AppHostActivity extends AppCompatActivity {

    private final Features features = new Features();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // init runs once per process; after a recreation, start and connect take the new activity.
        getApp().adManager.init(this, App.isAdsEnabled(this));
        getApp().adManager.start(this);
        getApp().premiumManager.init(this);
        getApp().premiumManager.connect(this);

        // After a recreation the fragment manager restores the existing fragments, so adding
        // ContentFragment again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ContentFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().adManager.resumeBanner();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        getApp().adManager.pauseBanner();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with start and connect in onCreate, so each recreation runs the whole pair again
        // on the new activity.
        getApp().adManager.stop();
        getApp().premiumManager.disconnect();
        super.onDestroy();
    }

    public App getApp() {
        return (App) getApplication();
    }

    public Features getFeatures() {
        return features;
    }

    /**
     * The detail screen takes the whole window.
     */
    public void enterDetailMode() {
        getSupportActionBar().hide();
    }

    public void exitDetailMode() {
        getSupportActionBar().show();
    }

    public static class Features {

        /**
         * Returns true regardless of premium or settings.
         */
        public boolean isRevertEnabled() {
            return true;
        }
    }
}
