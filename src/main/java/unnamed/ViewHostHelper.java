package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Keeps the {@link View} of a {@link ViewHost} together with a flag and a state value.
 */
public final class ViewHostHelper {

    /**
     * The view of the host
     */
    @NonNull
    public final View itemView;
    public boolean dirty = false;
    public int state = 0;

    public ViewHostHelper(ViewHost itemView) {
        // The host must itself be a View, or this cast throws ClassCastException.
        this.itemView = (View) itemView;
    }
}
