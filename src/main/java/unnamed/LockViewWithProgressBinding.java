package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/lock_view_with_progress: the overlay that blocks touches while a progress
 * spinner (loadingProgressBarStub) runs. MainActivity checks the spinner before building it.
 */
public final class LockViewWithProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public LockViewWithProgressBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
