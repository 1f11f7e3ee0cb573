/*
 * Shows a row of advertised app icons, optionally with a text label, and opens an app's store page
 * when its icon is tapped. The constructor creates an AdAppsPicker for the host package before
 * inflating, so the icon loop can index the picker's eleven entries. A boolean style attribute
 * decides whether the icon view is hidden and the text centered. Each icon slot found by name gets
 * a click handler and a Glide load of the matching entry's icon URL; a click logs an analytics
 * event before opening the store link.
 */
package dravalio.draw.project.ui.views;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AnalyticsEvents;

import resources.Styleables;

import model.AdItem;

import java.util.Locale;

import util.Navigator;
import util.ViewUtils;

import images.GlideHelper;

import requests.LoggingRequestListener;

import dravalio.draw.project.App;
import dravalio.draw.wow.daggers.R;

public class AdAppsHorizontalLayout extends ConstraintLayout {

    private boolean showIcon = true;
    private AdAppsPicker picker;

    public AdAppsHorizontalLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {
        picker = new AdAppsPicker(context.getPackageName());
        inflate(context, R.layout.view_ad_apps_horizontal, this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ATTRS);
            // Attribute index 0 of Styleables.ATTRS; the icon stays shown when the attribute is
            // absent, and also when attrs is null because the field starts as true.
            showIcon = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }

        final ImageView icon = findViewById(R.id.icon);
        final TextView text = findViewById(R.id.text);

        if (!showIcon) {
            ViewUtils.setVisibility(icon, GONE);
            ViewUtils.setVisibility(text, VISIBLE);
            text.setGravity(Gravity.CENTER);
            text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        final ImageView[] imageViews = new ImageView[11];
        for (int i = 0; i < imageViews.length; i++) {
            // Slots are looked up by name, so i = 0 gives "ad1" and i = 10 gives "ad11"; the first
            // name with no matching view ends the loop, leaving the later picker entries unshown.
            imageViews[i] = findViewById(getResources().getIdentifier("ad" + (i + 1), "id", context.getPackageName()));
            if (imageViews[i] == null) {
                break;
            }

            // Copy of i that the lambda can capture; both arrays have eleven slots, so the view
            // index also indexes the picker's array.
            final int index = i;
            imageViews[i].setOnClickListener(view -> onAppClicked(index, view));

            GlideHelper.with(this)
                    .loadString(picker.getApps()[i].getIconUrl())
                    .placeholder(android.R.color.transparent)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .cloneForLoad()
                    .listener(new LoggingRequestListener<>(getClass().getSimpleName()))
                    .into(imageViews[i]);
        }
    }

    private void onAppClicked(final int ind, final View view) {
        openApp(picker.getApps()[ind]);
    }

    private void openApp(final AdItem adItem) {
        AnalyticsEvents.logSelectApp(((App) getContext().getApplicationContext()).getFirebaseAnalytics(), adItem.getPackageName());
        Navigator.openUrl(getContext(), String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", adItem.getPackageName()));
    }

}
