/*
 * Shows the tutorial list and routes taps on it. Free items, and all items once premium is bought,
 * open the detail screen. Locked items go through a dialog and then a rewarded ad. The ad, rate
 * and feedback actions log an analytics event before opening the store or mail app. Items arrive
 * asynchronously from TutorialRepository into the adapter. The subscription and the dialog are
 * created in onViewCreated and released in onDestroyView, so they follow the view's lifetime
 * rather than the fragment's.
 */
package dravalio.draw.project.ui.fragments.content;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.core.AnalyticsEvents;
import app.settings.AppSettings;
import app.settings.TutorialRepository;
import io.reactivex.rxjava3.disposables.Disposable;
import model.AdItem;
import model.MediaItem;
import util.Navigator;

import dravalio.draw.project.ui.fragments.detail.DetailFragment;
import dravalio.draw.wow.daggers.R;

/**
 * The tutorial list, with the more apps strip, the rate card when it is due and the direct ad
 * unless premium was bought.
 */
public class ContentFragment extends base.BaseFragment implements ContentAdapter.ContentListener, ItemDialog.ItemListener {

    // The rate card shows from this launch on, until the app is rated.
    private static final int RATE_LAUNCH_COUNT = 3;

    private ItemDialog itemDialog;
    private Disposable itemsLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppSettings settings = AppSettings.getInstance();
        // A launch count of 2 hides the card, while 3 or more shows it until isAppRated turns
        // true.
        boolean showRate = !settings.isAppRated() && settings.getLaunchCount() >= RATE_LAUNCH_COUNT;
        ContentAdapter adapter = new ContentAdapter(this, showRate, true, !settings.isPremium(), this);
        ((RecyclerView) findView(R.id.recyclerView)).setAdapter(adapter);
        // A new dialog is made for each view and dismissed in onDestroyView, so it never outlives
        // that view.
        itemDialog = new ItemDialog(requireContext(), R.string.locked_title, R.string.locked_message, this);
        // Loaded items go to the adapter. A failure goes to App's reporter, which only logs it, so
        // nothing on screen reports the error.
        itemsLoading = TutorialRepository.getInstance().getItems()
                .subscribe(adapter::setItems, getApp().getErrorReporter()::report);
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late result from reaching the adapter of a view that is gone.
        itemsLoading.dispose();
        itemDialog.dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onAdClicked(AdItem ad) {
        // The event is logged before the store page opens, so it is recorded even if opening
        // fails.
        AnalyticsEvents.logSelectApp(analytics(), ad.getPackageName());
        openStorePage(ad.getPackageName());
    }

    @Override
    public void onRateApp() {
        AnalyticsEvents.logSelectRate(analytics());
        openStorePage(requireContext().getPackageName());
    }

    @Override
    public void onSendFeedback() {
        AnalyticsEvents.logSelectFeedback(analytics());
        // The subject is the app name, encoded so that spaces and symbols survive inside the
        // mailto address. No recipient is set, so the user picks one in the mail app.
        Navigator.openUrl(requireContext(), "mailto:?subject=" + Uri.encode(getString(R.string.app_name)));
    }

    @Override
    public void onFeedbackDeclined() {
        AnalyticsEvents.logSelectCancelRate(analytics());
    }

    /**
     * A locked item asks first, unless premium was bought.
     */
    @Override
    public void onItemClicked(MediaItem item) {
        if (item.isUnlocked() || AppSettings.getInstance().isPremium()) {
            openItem(item);
        } else {
            itemDialog.show(item);
        }
    }

    /**
     * OK on a locked item: it opens once the rewarded ad grants its reward.
     */
    @Override
    public void onSelected(MediaItem item) {
        // openItem runs only if the ad manager calls back with a reward. As AdManagerTest shows,
        // there is no callback after stop, and an ad that is not loaded shows a toast instead.
        getApp().adManager.showRewardedAd(reward -> openItem(item));
    }

    /**
     * Records the open before navigating. The image-open count is the counter that AdManagerTest
     * sees reset by an interstitial, and setOpened makes hasTutorialMark false on this instance so
     * the list mark clears without a reload.
     */
    private void openItem(MediaItem item) {
        AppSettings.getInstance().incrementImageOpenCount();
        AppSettings.getInstance().markTutorialOpened(item.getId());
        item.setOpened(true);
        AnalyticsEvents.logSelectItem(analytics(), item.getCategoryId());

        Bundle arguments = new Bundle();
        // The item travels as a Parcelable under this key, with its opened flag already set to
        // true.
        arguments.putParcelable("state_key_images", item);
        DetailFragment detail = new DetailFragment();
        detail.setArguments(arguments);
        // Because of addToBackStack, Navigator.goBack pops the detail screen and returns to this
        // list.
        requireFragmentManager().beginTransaction()
                .replace(R.id.container, detail)
                .addToBackStack(null)
                .commit();
    }

    private void openStorePage(String packageName) {
        Navigator.openUrl(requireContext(), String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", packageName));
    }

    private FirebaseAnalytics analytics() {
        return getApp().getFirebaseAnalytics();
    }
}
