package dravalio.draw.project.ui.fragments.detail;

import android.widget.TextView;

import dravalio.draw.wow.daggers.R;

final class StepsLabel {

    /**
     * Shows the step of the count, both from 1.
     */
    static void setSteps(TextView text, int step, int count) {
        // R.string.d_steps takes the step first, then the count.
        text.setText(text.getContext().getString(R.string.d_steps, step, count));
    }
}
