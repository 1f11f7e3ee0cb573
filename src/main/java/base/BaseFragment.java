/*
 * Shortcuts for fragments hosted by AppHostActivity within App. Each one goes through the require
 * methods, so a call before the view exists or after detachment throws instead of returning null.
 */
package base;

import android.view.View;

import androidx.fragment.app.Fragment;

import dravalio.draw.project.App;
import dravalio.draw.project.ui.activity.AppHostActivity;

public abstract class BaseFragment extends Fragment {

    protected View findView(int id) {
        return requireView().findViewById(id);
    }

    protected AppHostActivity getMainActivity() {
        return (AppHostActivity) requireActivity();
    }

    protected App getApp() {
        return (App) requireActivity().getApplication();
    }
}
