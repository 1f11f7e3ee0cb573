/*
 * Drives a banner, an interstitial and a rewarded ad from the Google Mobile Ads SDK through a
 * lifecycle guarded by three flags. init sets the SDK's request configuration once and, if ads are
 * enabled, calls start. start stores the activity, reads the three ad unit ids from string
 * resources, and on the UI thread builds the banner and requests the first interstitial and
 * rewarded ads. stop, including stop through setAdsEnabled(false), tears the banner down and drops
 * cached ads. Full-screen callbacks clear a cached ad as soon as it is shown, so a loaded ad is
 * not reused.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.settings.AppSettings;

import dravalio.draw.wow.daggers.R;

public class AdManager {

    /**
     * Set once by init and never reset. Until then, start, setAdsEnabled and both show methods
     * return without doing anything.
     */
    private boolean initialized = false;
    /**
     * Starts as true, but init overwrites it with its argument. Later changes go through
     * setAdsEnabled, which also starts or stops ads.
     */
    private boolean enabled = true;
    /**
     * True between start and stop. Both full-screen load methods check it, so no new request is
     * made after stop.
     */
    private boolean started = false;
    /**
     * Assigned by start and cleared by stop. It is the context for loads, shows and toasts.
     */
    private Activity activity = null;

    // Ads
    private ViewGroup bannerContainer = null;
    /**
     * Created only when the current layout has the banner container. The banner methods check for
     * null, so layouts without the container are fine.
     */
    private AdView bannerView = null;

    /**
     * A non-null value means a loaded ad is ready to show. The full-screen callbacks and
     * destroyBanner clear it.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedAd rewardedAd = null;
    /**
     * Raised just before a load request and lowered in both load callbacks. The show methods use
     * these flags to avoid a second request while one is in flight.
     */
    private boolean interstitialLoading = false;
    private boolean rewardedLoading = false;
    /**
     * Static, so the ids from the last start call are shared by every instance.
     */
    private static String interstitialAdId;
    private static String adBannerId;
    private static String rewardedAdId;

    /**
     * 获取自适应Banner广告尺寸
     */
    private AdSize computeAdSize() {
        // Converts the container width from pixels to dp for the SDK. For example, 1080 px at
        // density 2.75 gives 392 dp after truncation.
        DisplayMetrics metrics = getDisplayMetrics();
        // Get adaptive ad size.
        float density = metrics.density;
        // Before layout has run, the width is 0, which triggers the fallback below.
        float adWidthPixels = bannerContainer.getWidth();
        // Fall back to the screen width when the container has no width yet.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the anchored adaptive height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * 获取设备DisplayMetrics
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        // From API 30 the display comes from the activity itself. Older levels use the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getDisplay().getRealMetrics(metrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    private void showBanner(Activity activity) {
        // The container is looked up in the activity's current layout. Even when it is missing,
        // the full-screen ads below are still requested.
        bannerContainer = activity.findViewById(R.id.adViewContainer);
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            AdSize adSize = computeAdSize();
            // Create AdView and add to View
            bannerView = new AdView(this.activity);
            bannerView.setAdSize(adSize);
            bannerView.setAdUnitId(adBannerId);
            // Sets the container's height to the ad's pixel height, so space is reserved before
            // the ad content arrives.
            bannerContainer.getLayoutParams().height = adSize.getHeightInPixels(this.activity);
            bannerContainer.addView(bannerView);
        }

        // loadBanner is a no-op without a bannerView. This method runs on the UI thread because
        // start posts it there.
        loadBanner();
        loadInterstitial();
        loadRewardedAd();
    }

    /**
     * Pauses, then destroys, the banner. It also drops the cached full-screen ads and hides the
     * emptied container. stop posts this to the UI thread.
     */
    private void destroyBanner() {
        if (bannerView != null) {
            // 释放资源
            bannerView.pause();
            bannerView.destroy();
        }
        bannerView = null;
        interstitialAd = null;
        rewardedAd = null;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
        bannerContainer = null;
    }

    private void loadBanner() {
        if (bannerView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }
    }

    /**
     * Same pattern as loadRewardedAd: raise the loading flag, request, then clear the flag in
     * whichever callback arrives.
     */
    private void loadInterstitial() {
        // 如果广告已停止，返回
        if (!started) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialLoading = true;
        InterstitialAd.load(activity, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialLoading = false;
                AdManager.this.interstitialAd = interstitialAd;
                // The callback is attached as soon as the ad arrives, before any show call can use
                // it.
                AdManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // Resets the image-open count in AppSettings and immediately requests the next
                    // interstitial, so one is cached for a later show while ads are started.
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        AdManager.this.interstitialAd = null;
                        AppSettings.getInstance().resetImageOpenCount();
                        loadInterstitial();
                    }

                    // A failed show discards the ad without reloading; the next showInterstitial
                    // call starts a new request.
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        AdManager.this.interstitialAd = null;
                    }

                    // Clearing on impression and on show means the ad is gone before dismissal.
                    // Only dismissal triggers a reload.
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        AdManager.this.interstitialAd = null;
                    }

                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        AdManager.this.interstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // No retry here. Because the flag is now false, the next showInterstitial call
                // issues a new request.
                interstitialLoading = false;
                interstitialAd = null;
            }
        });
    }

    private void loadRewardedAd() {
        // 如果广告已停止，返回
        if (!started) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedLoading = true;
        RewardedAd.load(activity, rewardedAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardedLoading = false;
                AdManager.this.rewardedAd = rewardedAd;
                AdManager.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdManager.this.rewardedAd = null;
                        // Only dismissal reloads. The failure, impression and show callbacks just
                        // clear the ad.
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AdManager.this.rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        AdManager.this.rewardedAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdManager.this.rewardedAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedLoading = false;
                // As with interstitials, a failed load is retried only when showRewardedAd is next
                // called.
                rewardedAd = null;
            }
        });
    }

    /**
     * Runs only after init, while enabled, and when not already started. The ids are read before
     * showBanner is posted, so the loads it triggers have them.
     */
    public void start(final Activity activity) {
        if (!initialized) return;
        // Ads are disabled.
        if (!enabled) return;
        // Return if already started
        if (started) return;
        started = true;
        this.activity = activity;
        interstitialAdId = activity.getString(R.string.am_ins_id);
        adBannerId = activity.getString(R.string.am_bnr_id);
        rewardedAdId = this.activity.getString(R.string.am_rew_id);
        // runOnUiThread runs the call at once when already on the UI thread; otherwise it is
        // queued.
        this.activity.runOnUiThread(() -> showBanner(activity));
    }

    /**
     * Clears started first, so later load calls skip new requests. destroyBanner works on fields
     * only, so clearing activity after posting it does not affect the teardown.
     */
    public void stop() {
        started = false;
        if (activity != null) {
            activity.runOnUiThread(this::destroyBanner);
        }
        activity = null;
    }

    /**
     * Ignored before init or when the value is unchanged. true calls start, which re-reads the ids
     * and rebuilds the banner; false calls stop.
     */
    public void setAdsEnabled(final Activity activity, boolean value) {
        if (!initialized) {
            return;
        }
        if (enabled == value) {
            return;
        }
        enabled = value;
        if (enabled) {
            this.start(activity);
        } else {
            this.stop();
        }
    }

    /**
     * Only the first call has any effect. The audience settings are applied before the SDK is
     * initialized with the application and before any ad is requested by start.
     */
    public void init(final Activity activity, boolean value) {
        // Return if initialized
        if (initialized) return;
        initialized = true;
        enabled = value;
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        // Tags requests as under the age of consent and child-directed, and caps ad content at the
        // PG rating.
        RequestConfiguration.Builder builder = configuration.toBuilder() // Setting your Audience
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_PG);
        configuration = builder.build();
        // Initializing the Google Mobile Ads SDK.
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(activity.getApplication());
        // If ads are disabled, then return
        if (!enabled) {
            return;
        }
        this.start(activity);
    }

    /**
     * True only when initialized, enabled and started all hold.
     */
    public boolean isReady() {
        // Ads are not initialized
        if (!initialized) {
            return false;
        }
        // Ads are disabled
        if (!enabled) {
            return false;
        }
        return started;
    }

    /**
     * For the host's lifecycle. Both pause and resume do nothing while no banner exists.
     */
    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    public void resumeBanner() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitial() {
        // Ads are not initialized
        if (!initialized) {
            return;
        }
        // Ads are disabled
        if (!enabled) {
            return;
        }
        // When nothing is cached, the call only starts a request if none is pending. Nothing is
        // shown on this call either way.
        if (interstitialAd != null) {
            // 显示广告
            interstitialAd.show(activity);
        } else {
            if (!interstitialLoading) {
                // 广告资源还没有加载完毕，加载广告资源
                loadInterstitial();
            }
        }
    }

    /**
     * 显示视频广告
     *
     * @param rewardItem 用户获得奖励时的回调
     */
    public void showRewardedAd(final OnUserEarnedRewardListener rewardItem) {
        // Ads are not initialized
        if (!initialized) {
            return;
        }
        // Ads are disabled
        if (!enabled) {
            return;
        }
        // Ads are stopped
        if (!started) {
            return;
        }
        // 检查是否有广告资源可以使用
        if (rewardedAd != null) {
            // 显示广告
            rewardedAd.show(activity, rewardItem);
        } else {
            // A toast appears whenever no ad is ready. A new request is made only when none is
            // already loading.
            if (!rewardedLoading) {
                loadRewardedAd();
                Toast.makeText(activity, "Video ad is not loaded", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Video ad is not loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
