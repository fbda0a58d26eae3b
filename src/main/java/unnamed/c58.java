package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class c58 {
  public final ViewGroup sceneRoot;
  public final View sceneLayout;

  /**
   * Pairs a root container with the layout to be shown inside it.
   *
   * @param sceneRoot   container the layout is placed into.
   * @param sceneLayout layout shown by this scene.
   */
  public c58(@NonNull FrameLayout sceneRoot, @NonNull View sceneLayout) {
    this.sceneRoot = sceneRoot;
    this.sceneLayout = sceneLayout;
  }

  /**
   * Shows this scene in the root. The tag is set even when there is no layout to add, so the root
   * always records this scene as current.
   */
  public final void a() {
    View sceneLayout = this.sceneLayout;
    ViewGroup sceneRoot = this.sceneRoot;
    if (sceneLayout != null) {
      // Add new scene's content
      sceneRoot.removeAllViews();
      sceneRoot.addView(sceneLayout);
    }
    // Remember this scene as the one currently shown in the root
    sceneRoot.setTag(androidx.transition.R.id.transition_current_scene, this);
  }
}
