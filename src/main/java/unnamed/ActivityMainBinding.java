package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of layout/activity_main, built by MainActivity after it has checked each required view.
 * container is the root layout itself, holding the screens' container first.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final LockViewWithProgressBinding lockViewWithProgress;
    public final ConstraintLayout container;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            LockViewWithProgressBinding lockViewWithProgress, ConstraintLayout container) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.lockViewWithProgress = lockViewWithProgress;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
