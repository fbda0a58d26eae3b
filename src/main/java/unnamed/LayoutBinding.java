/*
 * Minimal view binding around a ConstraintLayout root; it keeps no child view references, so
 * getRoot, which returns that layout, is its only accessor.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
