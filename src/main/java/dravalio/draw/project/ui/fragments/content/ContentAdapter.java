/*
 * Feeds a RecyclerView a list of media items framed by optional rows: a more apps row and a rate
 * card at the top, then the items, then one trailing row, counted when showTutorial is set, which
 * getItemViewType types as a direct ad. getItemCount and getItemViewType work out the row layout
 * from the three show flags and the item count. toItemIndex maps adapter positions back into the
 * items list, and onCreateViewHolder picks a holder for each view type. The rate card runs a small
 * state machine in its holder, sharing the mode field with bindRateTexts, and removes itself
 * through hideRateCard. Clicks and rate outcomes go to the ContentListener.
 */
package dravalio.draw.project.ui.fragments.content;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import images.GlideHelper;
import images.LoadingImageTarget;
import model.AdItem;
import model.MediaItem;
import requests.LoggingRequestListener;
import app.settings.AppSettings;
import util.ViewUtils;

import dravalio.draw.project.utils.glide.GlideRequestManager;
import dravalio.draw.wow.daggers.R;

class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the request listener to every preview and ad image load, and built with the
     * class's simple name.
     */
    private final LoggingRequestListener<Drawable> imageLoader = new LoggingRequestListener<>(ContentAdapter.class.getSimpleName());
    /**
     * The adapter's own copy of the media list; setItems replaces its contents and does not keep
     * the caller's list.
     */
    private final List<MediaItem> items = new ArrayList<>();
    private final GlideRequestManager requestManager;
    private final String language;
    private final boolean showMoreApps;
    private final boolean showTutorial;
    private final ContentListener listener;
    /**
     * Not final because hideRateCard clears it, which shifts toItemIndex and getItemViewType for
     * every later bind.
     */
    private boolean showRate;
    /**
     * Rate card step shared by bindRateTexts and the RateViewHolder click handlers; DEFAULT shows
     * the first question.
     */
    private RateState mode = RateState.DEFAULT;

    ContentAdapter(Fragment fragment, boolean showRateCard, boolean showMoreApps, boolean showTutorial, ContentListener listener) {
        this.showRate = showRateCard;
        this.showMoreApps = showMoreApps;
        this.showTutorial = showTutorial;
        this.requestManager = GlideHelper.with(fragment);
        // Language of the first locale in the fragment's configuration, read once here and passed
        // to MediaItem.getName on every bind.
        this.language = androidx.core.os.ConfigurationCompat.getLocales(fragment.getResources().getConfiguration()).get(0).getLanguage();
        this.listener = listener;
    }

    /**
     * Subtracts the header rows shown above the list. The trailing row is not subtracted because
     * it sits after the items. Example: with both headers on, position 2 gives index 0; with only
     * the rate card, position 2 gives index 1.
     */
    private int toItemIndex(int position) {
        return position - (showMoreApps ? 1 : 0) - (showRate ? 1 : 0);
    }

    /**
     * The rate card sits after the more apps row: at position 1, or at 0 when that row is off.
     * The guard stops a second removal notice after the card is already gone.
     */
    private void hideRateCard() {
        if (showRate) {
            showRate = false;
            notifyItemRemoved(showMoreApps ? 1 : 0);
        }
    }

    private void bindRateTexts(TextView tvText, TextView btnPositive, TextView btnNegative) {
        switch (mode) {
            case RATE:
                tvText.setText(R.string.rate_st_rate_app_title);
                btnPositive.setText(R.string.rate_st_rate_feedback_btn_pos);
                btnNegative.setText(R.string.rate_st_rate_feedback_btn_neg);
                break;
            case FEEDBACK:
                tvText.setText(R.string.rate_st_feedback_title);
                btnPositive.setText(R.string.rate_st_rate_feedback_btn_pos);
                btnNegative.setText(R.string.rate_st_rate_feedback_btn_neg);
                break;
            default:
                tvText.setText(R.string.rate_st_ready_title);
                btnPositive.setText(R.string.rate_st_ready_btn_pos);
                btnNegative.setText(R.string.rate_st_ready_btn_neg);
                break;
        }
    }

    /**
     * Redraws every row, not just the items, because the header and trailing row types depend on
     * items.size().
     */
    public void setItems(List<MediaItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per item plus one for each enabled flag. Example: 5 items with all three flags
        // give 8 rows.
        return items.size()
                + (showMoreApps ? 1 : 0)
                + (showRate ? 1 : 0)
                + (showTutorial ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // view types: 0 more apps, 1 rate card, 2 tutorial item, 3 direct ad

        //show "more apps" at index 0
        if (position == 0) {
            // Position 0 is the first enabled header. With no header it falls to an item row.
            // An empty list without headers puts the trailing direct ad here instead.
            return showMoreApps ? 0 : (showRate ? 1 : items.size() == 0 ? 3 : 2);
        }

        if (position == 1) {
            // With both headers on, row 1 is the rate card. Otherwise an empty list puts the
            // trailing direct ad here.
            // So does a single item when no header is shown.
            return showRate && showMoreApps ? 1 : items.size() == toItemIndex(1) ? 3 : 2;
        }

        // Checked before the items.size() case. With both headers, items start at row 2, so row
        // size+1 is still the last item; with at most one header it is the trailing ad. Example: 5
        // items and both headers make row 6 item 4 and row 7 the ad.
        if (position == items.size() + 1) {
            return showRate && showMoreApps ? 2 : 3;
        }

        // Row size is an item whenever a header shifts the items down. With no header it is the
        // trailing ad. Example: 5 items and no headers put items at rows 0 to 4 and the ad at row
        // 5.
        if (position == items.size()) {
            return showRate || showMoreApps ? 2 : 3;
        }

        // Reached only with both headers on, since with fewer headers the row count stops at
        // size+1.
        if (position == items.size() + 2) {
            return 3;
        }

        // Every remaining row is an item row.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // MoreAppsViewHolder needs no per-position data and falls through every branch.
        if (holder instanceof RateViewHolder) {
            RateViewHolder rateHolder = (RateViewHolder) holder;

            // The texts come from the shared mode, so a rebound card shows the step the user
            // reached.
            bindRateTexts(rateHolder.textView,
                    rateHolder.yesButton, rateHolder.noButton);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Rows of type 2 can fall past the end of items. The
            // bounds check below leaves such rows unbound.
            final int actualIndex = toItemIndex(position);

            if (actualIndex < items.size()) {
                // The color is set on each bind, so a recycled row starts from the primary text
                // color.
                itemHolder.nameText.setTextColor(itemHolder.itemView.getResources()
                        .getColor(R.color.textColorPrimary));

                MediaItem item = items.get(toItemIndex(position));

                if (item.hasTutorialMark()) {
                    ViewUtils.setVisibility(itemHolder.tutorialMark, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(itemHolder.tutorialMark, View.INVISIBLE);
                }

                String name = item.getName(language);
                // An empty or null name removes the label with GONE so it takes no space.
                if (TextUtils.isEmpty(name)) {
                    ViewUtils.setVisibility(itemHolder.nameText, View.GONE);
                } else {
                    ViewUtils.setVisibility(itemHolder.nameText, View.VISIBLE);
                    itemHolder.nameText.setText(name);
                }

                // Locked items show the ad badge, ad text and shadow. Unlocked ones hide the badge
                // and text but keep their space, and the shadow is taken out of the layout.
                ViewUtils.setVisibility(itemHolder.adBadge, item.isUnlocked() ? View.INVISIBLE : View.VISIBLE);
                ViewUtils.setVisibility(itemHolder.adText, item.isUnlocked() ? View.INVISIBLE : View.VISIBLE);
                ViewUtils.setVisibility(itemHolder.shadowView, item.isUnlocked() ? View.GONE : View.VISIBLE);
                itemHolder.infoText.setText(item.getInfo());

                // The preview loads cross-faded and center-cropped into a target that also gets
                // the row's loading and error views.
                requestManager.loadString(item.getPreviewUrl())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .listener(imageLoader)
                        .into(new LoadingImageTarget(itemHolder.contentImage,
                                itemHolder.loadingView,
                                itemHolder.errorImage));
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;

            // The image comes from the holder's AdItem, not from the position, and a transparent
            // placeholder shows until it loads.
            requestManager.loadString(adHolder.ad.getImageUrl())
                    .placeholder(android.R.color.transparent)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .listener(imageLoader)
                    .into(adHolder.adImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An unknown view type throws in the default branch, so any new type returned by
        // getItemViewType needs a case here too.
        switch (viewType) {
            case 0:
                return new MoreAppsViewHolder(inflater.inflate(R.layout.fragment_content_item_more_apps, parent, false));
            case 1:
                return new RateViewHolder(inflater.inflate(R.layout.fragment_content_item_rate, parent, false));
            case 2:
                return new ItemViewHolder(inflater.inflate(R.layout.fragment_content_item_tutorial, parent, false));
            case 3:
                return new AdViewHolder(inflater.inflate(R.layout.item_direct, parent, false));
            default:
                throw new RuntimeException("There is no holder that matches the view type: " + viewType);
        }
    }

    /**
     * Callbacks to the host for ad and item clicks and for each way the rate card can end.
     */
    interface ContentListener {
        void onAdClicked(AdItem ad);

        void onRateApp();

        void onSendFeedback();

        void onFeedbackDeclined();

        void onItemClicked(MediaItem item);
    }

    /**
     * Steps of the rate card: DEFAULT asks the first question, a yes leads to RATE and a no leads
     * to FEEDBACK.
     */
    private enum RateState {
        DEFAULT, RATE, FEEDBACK
    }

    class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        MoreAppsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the rate card; its two buttons move mode through two steps before the card is
     * hidden.
     */
    class RateViewHolder extends RecyclerView.ViewHolder {
        TextView textView, yesButton, noButton;

        RateViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvText);
            yesButton = (TextView) itemView.findViewById(R.id.btnRateYes);
            yesButton.setOnClickListener(this::onYesClick);
            noButton = (TextView) itemView.findViewById(R.id.btnRateNo);
            noButton.setOnClickListener(this::onNoClick);
        }

        /**
         * The first yes moves DEFAULT to RATE and redraws the texts in place. A yes in RATE or
         * FEEDBACK resets mode, removes the card, marks the app rated and calls onRateApp or
         * onSendFeedback.
         */
        private void onYesClick(View v) {
            switch (mode) {
                case DEFAULT: {
                    mode = RateState.RATE;
                    bindRateTexts(textView, yesButton, noButton);
                    break;
                }
                case RATE: {
                    mode = RateState.DEFAULT;
                    hideRateCard();
                    AppSettings.getInstance().setAppRated();
                    listener.onRateApp();
                    break;
                }
                case FEEDBACK: {
                    mode = RateState.DEFAULT;
                    hideRateCard();
                    AppSettings.getInstance().setAppRated();
                    listener.onSendFeedback();
                    break;
                }
            }
        }

        /**
         * The first no moves DEFAULT to FEEDBACK. A no in either later step removes the card,
         * resets the launch count, records the decline and calls onFeedbackDeclined.
         */
        private void onNoClick(View v) {
            switch (mode) {
                case DEFAULT:
                    mode = RateState.FEEDBACK;
                    bindRateTexts(textView, yesButton, noButton);
                    break;
                case RATE:
                case FEEDBACK:
                    mode = RateState.DEFAULT;
                    hideRateCard();
                    AppSettings.getInstance().resetLaunchCount();
                    AppSettings.getInstance().setRateDeclined();
                    listener.onFeedbackDeclined();
                    break;
            }
        }
    }

    /**
     * Holder for a media row; the views are looked up once here and reused on each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, adText, infoText;
        ImageView adBadge, contentImage, tutorialMark, errorImage;
        SpinKitView loadingView;
        View shadowView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            adBadge = (ImageView) itemView.findViewById(R.id.ivAd);
            adText = (TextView) itemView.findViewById(R.id.tvAd);
            shadowView = itemView.findViewById(R.id.shadowView);
            infoText = (TextView) itemView.findViewById(R.id.tvInfo);
            contentImage = (ImageView) itemView.findViewById(R.id.ivContent);
            loadingView = (SpinKitView) itemView.findViewById(R.id.pbLoading);
            errorImage = (ImageView) itemView.findViewById(R.id.ivError);
            tutorialMark = (ImageView) itemView.findViewById(R.id.tutorialMarkView);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the row has
            // no current position. The range check turns that case, and a trailing item row past
            // the list, into no callback.
            int position = toItemIndex(getAdapterPosition());

            if (position >= 0 && position < items.size()) {
                listener.onItemClicked(items.get(position));
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each ad holder builds its own AdItem from the same fixed string, and both binding and
         * clicks use it.
         */
        public AdItem ad;
        ImageView adImage;

        public AdViewHolder(View itemView) {
            super(itemView);
            ad = new AdItem("dravalio.draw.udrawy");
            adImage = (ImageView) itemView.findViewById(R.id.adAppImageView);
            itemView.setOnClickListener(this::onAdClick);
        }

        private void onAdClick(View v) {
            listener.onAdClicked(ad);
        }
    }
}
