package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/fragment_launch_app, built by LaunchAppBindingHolder after its checks. */
public final class LaunchAppBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView progressInnerText;
    public final ImageView progressLayout;
    public final TextView titleLaunchApp;

    public LaunchAppBinding(ConstraintLayout rootView, TextView progressInnerText, ImageView progressLayout,
            TextView titleLaunchApp) {
        this.rootView = rootView;
        this.progressInnerText = progressInnerText;
        this.progressLayout = progressLayout;
        this.titleLaunchApp = titleLaunchApp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
