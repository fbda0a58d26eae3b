/*
 * Marks host.target as shown as soon as the animation starts; the adapter's other callbacks stay
 * empty, so nothing here hides it afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final InputController host;

    public ShowOnStartListener(InputController host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.target.setShown(true);
    }
}
