package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launch screen's views, as a holder that inflates them (createView) and forgets them
 * (clearBinding) with the fragment's view. Java, so that Kotlin reads binding.progressLayout.
 */
public interface ViewBindingFragment {
    View createView(LayoutInflater inflater, ViewGroup container);

    void clearBinding();

    TextView getProgressInnerText();

    ImageView getProgressLayout();

    TextView getTitleLaunchApp();
}
