package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of layout/activity_main, built by MainActivity after it has checked each required view.
 * mainContainer is the root layout itself.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final LockViewWithProgressBinding lockViewWithProgress;
    public final ConstraintLayout mainContainer;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            LockViewWithProgressBinding lockViewWithProgress, ConstraintLayout mainContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.lockViewWithProgress = lockViewWithProgress;
        this.mainContainer = mainContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
