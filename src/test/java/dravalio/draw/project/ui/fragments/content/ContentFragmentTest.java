/*
 * Tests the tutorial list screen through clicks on its rows. Each test launches, scrolls a row
 * into view with row, clicks it, then checks which fragment the container holds, AppSettings
 * state, the next started intent or the analytics log. The row layout in these tests is: row 0
 * holds the more-apps row, rows 1 to 4 the tutorials, and row 5 the direct ad. When the rate card
 * is due it takes row 1, and the rows after it shift down by one until it is answered.
 */
package dravalio.draw.project.ui.fragments.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.settings.AppSettings;
import app.settings.TutorialRepository;
import dravalio.draw.project.AppRobolectricTest;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.project.ui.fragments.detail.DetailFragment;
import dravalio.draw.wow.daggers.R;

public class ContentFragmentTest extends AppRobolectricTest {

    private AppHostActivity activity;

    /**
     * The detail is showing when the container holds a DetailFragment.
     */
    private boolean detailShown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment;
    }

    private String startedUrl() {
        // getNextStartedActivity takes intents from a queue, so each call returns the next
        // activity started after the previous call.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void lockedItemOpensAfterTheRewardedAd() {
        activity = launch();
        // Row 3 is the first locked tutorial.
        click(row(activity, 3).itemView);
        // The locked row shows a dialog instead of opening the detail.
        assertFalse(detailShown());

        // The positive button leads through the rewarded ad to the detail, after which tutorial 3
        // is in the opened map.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detailShown());
        assertTrue(AppSettings.getInstance().getTutorialsOpenedMap().containsKey(3));
    }

    @Test
    public void premiumInTheItemDialogLeavesTheItemLockedWithoutPlayBilling() {
        activity = launch();
        click(row(activity, 3).itemView);
        // The neutral button is the premium choice in the item dialog.
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);

        // Play's billing service is not on this device, so no product is known to buy.
        assertFalse(detailShown());
        assertFalse(AppSettings.getInstance().isPremium());
    }

    @Test
    public void premiumOpensLockedItemsWithoutAsking() throws Exception {
        activity = launch();
        // Response code 0 with an acknowledged purchase makes the app premium, so a locked row
        // then opens without a dialog.
        purchasesUpdated(0, "{\"purchaseToken\":\"token\",\"acknowledged\":true}");

        click(row(activity, 3).itemView);
        assertTrue(detailShown());
    }

    @Test
    public void everySecondOpenShowsTheInterstitial() {
        activity = launch();
        click(row(activity, 1).itemView);
        assertEquals(1, AppSettings.getInstance().getImageOpenCount());
        // Back returns to the list before the second row is clicked.
        activity.onBackPressed();
        idle();

        // The second open shows the interstitial, whose dismissal starts the count again.
        click(row(activity, 2).itemView);
        assertTrue(detailShown());
        assertEquals(0, AppSettings.getInstance().getImageOpenCount());
    }

    @Test
    public void moreAppsAndDirectAdOpenTheirStorePages() {
        activity = launch();
        click(row(activity, 0).itemView.findViewById(R.id.ad1));
        String url = startedUrl();
        assertTrue(url.startsWith("android.intent.action.VIEW https://play.google.com/store/apps/details?id="));
        // The package name is taken from the text after "id=", so the analytics event can be
        // checked against the same name.
        String packageName = url.substring(url.indexOf("id=") + 3);
        assertTrue(analyticsEvents().contains("select_app Bundle[{package_name=" + packageName + "}]"));

        // Row 5 is the direct ad, which opens a fixed store page.
        click(row(activity, 5).itemView);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=dravalio.draw.udrawy", startedUrl());
        assertTrue(analyticsEvents().contains("select_app Bundle[{package_name=dravalio.draw.udrawy}]"));
    }

    /**
     * Launches with the rate card due and answers it.
     */
    private void answerRateCard(int firstButton, int secondButton) {
        // Two launches counted before this one make the rate card due, and it shows at row 1.
        AppSettings.getInstance().incrementLaunchCount();
        AppSettings.getInstance().incrementLaunchCount();
        activity = launch();
        RecyclerView.ViewHolder card = row(activity, 1);
        TextView text = card.itemView.findViewById(R.id.tvText);
        assertEquals(activity.getString(R.string.rate_st_ready_title), text.getText().toString());
        // The first button answers the card's first question and the second answers the follow-up:
        // yes then yes rates the app, no then yes sends feedback, and yes then no declines.
        click(card.itemView.findViewById(firstButton));
        click(card.itemView.findViewById(secondButton));
        // The card is gone: more apps, 4 tutorials and the direct ad are left.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void rateCardRatesTheApp() {
        answerRateCard(R.id.btnRateYes, R.id.btnRateYes);
        assertTrue(AppSettings.getInstance().isAppRated());
        // Rating opens the app's own store page.
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=dravalio.draw.wow.daggers", startedUrl());
        assertTrue(analyticsEvents().contains("select_rate"));
    }

    @Test
    public void rateCardSendsFeedback() {
        answerRateCard(R.id.btnRateNo, R.id.btnRateYes);
        assertTrue(AppSettings.getInstance().isAppRated());
        // Feedback opens a mailto intent whose subject is the app's title.
        assertEquals("android.intent.action.VIEW mailto:?subject=How%20to%20Draw%20Daggers", startedUrl());
        assertTrue(analyticsEvents().contains("select_feedback"));
    }

    @Test
    public void rateCardDeclinedStartsTheCountAgain() {
        answerRateCard(R.id.btnRateYes, R.id.btnRateNo);
        assertFalse(AppSettings.getInstance().isAppRated());
        // Declining clears the launch count, so the card is not due again until enough launches
        // have been counted.
        assertEquals(0, AppSettings.getInstance().getLaunchCount());
        assertTrue(analyticsEvents().contains("select_cancel_rate"));
    }

    @Test
    public void rateCardLeavesTheListWithoutTheMoreAppsRow() {
        activity = launch();
        ContentFragment fragment = (ContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // With this hand-built adapter's flags, the rate card sits at row 0 and there is no
        // more-apps row.
        ContentAdapter adapter = new ContentAdapter(fragment, true, false, true, fragment);
        // blockingFirst waits on this thread for the repository's first list.
        adapter.setItems(TutorialRepository.getInstance().getItems().blockingFirst());
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).setAdapter(adapter);

        RecyclerView.ViewHolder card = row(activity, 0);
        // The first tutorial's holder is captured before the card is answered, so its identity can
        // be checked afterwards.
        RecyclerView.ViewHolder firstItem = row(activity, 1);
        click(card.itemView.findViewById(R.id.btnRateYes));
        click(card.itemView.findViewById(R.id.btnRateYes));
        // The card's row is the one removed: the first tutorial's row moves up in place.
        assertSame(firstItem, row(activity, 0));
    }
}
