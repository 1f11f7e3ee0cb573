/*
 * Shows the images of one media item step by step. A StepController holds the position and the
 * reversed and navigation-visible flags, and calls back into onStepChanged and
 * onVisibilityToggled. onViewCreated binds the views, builds the controller from the MediaItem
 * argument and any saved bundle, then draws the first state without animation. Button and image
 * clicks go to the controller, and its callbacks update the step label, reload the image and show
 * or hide the navigation and the ad layout. The main activity stays in detail mode between onStart
 * and onStop.
 */
package dravalio.draw.project.ui.fragments.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.ImageLoader;

import model.MediaItem;

import java.util.Objects;

import app.settings.AppSettings;
import dravalio.draw.wow.daggers.R;
import util.Navigator;
import util.ViewUtils;

public final class DetailFragment extends base.BaseFragment implements View.OnClickListener, StepController.StepListener {
    private ImageView imageView;
    private ProgressBar progressBar;
    private ImageView errorImage;
    private TextView stepsText;
    private ImageView backButton;
    private ImageView revertButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ViewGroup adLayout;
    private StepController navigator;

    /**
     * Shows or hides the whole navigation set at once. Prev hides on the first step, next hides on
     * the last, and the ad layout shows only when navigation is visible on the last step. Example:
     * count 3 at position 2 shows prev, hides next and shows the ad; count 1 at position 0 hides
     * both arrows and shows the ad.
     */
    private void updateNavigation(boolean navVisible, int position, int count, boolean animated) {
        ViewUtils.setVisible(stepsText, navVisible, animated);
        ViewUtils.setVisible(backButton, navVisible, animated);
        ViewUtils.setVisible(revertButton, navVisible, animated);
        ViewUtils.setVisible(prevButton, navVisible && position != 0, animated);
        ViewUtils.setVisible(nextButton, navVisible && position != count - 1, animated);

        if (navVisible && position == count - 1) {
            ViewUtils.setVisibility(adLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(adLayout, View.GONE);
        }
    }

    /**
     * Sets the flag that onViewCreated checks, so the visibility hint is skipped while that flag
     * stays true.
     */
    private static void onVisibilityConfirmed(DialogInterface dialog, int which) {
        AppSettings.getInstance().setVisibilityUi(true);
    }

    private void loadImage(Object image, boolean reversed) {
        // The reversed flag goes to the loader with the image, and the progress bar and error
        // image are passed along to the load.
        ImageLoader.getInstance()
                .load(this, image, reversed)
                .loadInto(imageView, progressBar, errorImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's own bundle is nested under one key and read back in onViewCreated.
        outState.putBundle("step_status_manager", navigator.saveState());
    }

    @Override
    public void onStart() {
        super.onStart();
        getMainActivity().enterDetailMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMainActivity().exitDetailMode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageView = (ImageView) findView(R.id.imageView);
        progressBar = (ProgressBar) findView(R.id.loadingView);
        errorImage = (ImageView) findView(R.id.imgError);
        stepsText = (TextView) findView(R.id.txtSteps);
        backButton = (ImageView) findView(R.id.btnBack);
        revertButton = (ImageView) findView(R.id.btnRevert);
        prevButton = (ImageView) findView(R.id.btnPrevImage);
        nextButton = (ImageView) findView(R.id.btnNextImage);
        adLayout = (ViewGroup) findView(R.id.adAppLayout);
        // requireNonNull fails at once when the arguments lack the MediaItem. On first creation
        // the saved bundle is null, which gives the controller its defaults.
        navigator = new StepController(
                Objects.requireNonNull((MediaItem) requireArguments().getParcelable("state_key_images")),
                (savedInstanceState != null ? savedInstanceState.getBundle("step_status_manager") : null),
                this);

        ViewUtils.setVisibility(revertButton, getMainActivity().getFeatures().isRevertEnabled() ? View.VISIBLE : View.INVISIBLE);

        backButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // animated is false here, so a restored state appears at once instead of animating.
        updateNavigation(navigator.isVisible(), navigator.getPosition(), navigator.getCount(), false);
        // The label is 1-based: position 0 of 4 shows as step 1 of 4.
        StepsLabel.setSteps(stepsText, navigator.getPosition() + 1, navigator.getCount());
        loadImage(navigator.currentImage(), navigator.isReversed());

        if (!AppSettings.getInstance().isVisibilityUi()) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.d_visibility_title)
                    .setMessage(R.string.d_visibility_message)
                    .setIcon(R.drawable.ic_visibility_off_24dp)
                    .setPositiveButton(android.R.string.ok, DetailFragment::onVisibilityConfirmed)
                    .create()
                    .show();
        }

        // The interstitial runs only on a fresh creation, not when the view is rebuilt from saved
        // state, and only once the open count has reached 2.
        if (savedInstanceState == null && AppSettings.getInstance().getImageOpenCount() >= 2) {
            getApp().adManager.showInterstitial();
        }
    }

    @Override
    public void onStepChanged(Object image, boolean reversed, boolean visible, int position, int count) {
        StepsLabel.setSteps(stepsText, position + 1, count);

        loadImage(image, reversed);

        if (visible) {
            // With one image, position 0 is also the last, so next stays hidden and the ad layout
            // stays shown.
            if (position == 0) {
                ViewUtils.setVisible(prevButton, false, true);
                ViewUtils.setVisible(nextButton, position != count - 1, true);
                ViewUtils.setVisibility(adLayout, position == count - 1 ? View.VISIBLE : View.GONE);
            } else if (position == count - 1) {
                ViewUtils.setVisible(prevButton, true, true);
                ViewUtils.setVisible(nextButton, false, true);
                ViewUtils.setVisibility(adLayout, View.VISIBLE);
            } else {
                // Middle steps show both arrows and hide the ad layout.
                ViewUtils.setVisible(prevButton, true, true);
                ViewUtils.setVisible(nextButton, true, true);
                ViewUtils.setVisibility(adLayout, View.GONE);
            }
        } else {
            // With navigation hidden, only the ad layout is forced gone; the arrows were hidden
            // when navigation was turned off.
            ViewUtils.setVisibility(adLayout, View.GONE);
        }
    }

    @Override
    public void onVisibilityToggled(boolean visible, int position, int count) {
        // Visibility changes animate, and the same rules as the first draw decide which arrows and
        // whether the ad layout show.
        updateNavigation(visible, position, count, true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; tapping the image toggles navigation and does not change the
        // step.
        if (v.getId() == R.id.btnBack) {
            Navigator.goBack(this);
        } else if (v.getId() == R.id.btnRevert) {
            navigator.toggleReversed();
        } else if (v.getId() == R.id.btnPrevImage) {
            navigator.previous();
        } else if (v.getId() == R.id.btnNextImage) {
            navigator.next();
        } else if (v.getId() == R.id.imageView) {
            navigator.toggleVisible();
        }
    }
}
