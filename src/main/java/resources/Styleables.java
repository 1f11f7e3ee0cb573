package resources;

import dravalio.draw.wow.daggers.R;

public final class Styleables {

    /**
     * The AdAppsHorizontalLayout attributes; index 0 is showIcon.
     */
    public static final int[] ATTRS = R.styleable.AdAppsHorizontalLayout;
}
