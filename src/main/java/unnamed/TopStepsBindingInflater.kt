/*
 * Inflates the top steps layout and builds its binding; the fragment uses it as its binding
 * inflater. It looks up each step circle and connector image by id, and binds the circles through
 * StepCircleBinding. A missing view stops construction with an exception that names the missing
 * resource.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

object TopStepsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivationTopStepsPartBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ActivationTopStepsPartBinding {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // that root can be cast and bound.
        val view = inflater.inflate(R.layout.activation_top_steps_part, group, false)
        if (attachToParent) {
            // A null group with attachToParent true throws here.
            group!!.addView(view)
        }
        // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException.
        return ActivationTopStepsPartBinding(
            view as ConstraintLayout,
            StepCircleBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.activation_top_steps_first_circle)
                    ?: missingView(view, R.id.activation_top_steps_first_circle)
            ),
            ViewBindings.findChildViewById<ImageView>(view, R.id.activation_top_steps_first_to_second_progress)
                ?: missingView(view, R.id.activation_top_steps_first_to_second_progress),
            ViewBindings.findChildViewById<ImageView>(view, R.id.activation_top_steps_first_to_third_progress)
                ?: missingView(view, R.id.activation_top_steps_first_to_third_progress),
            StepCircleBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.activation_top_steps_second_circle)
                    ?: missingView(view, R.id.activation_top_steps_second_circle)
            ),
            ViewBindings.findChildViewById<ImageView>(view, R.id.activation_top_steps_second_to_third_progress)
                ?: missingView(view, R.id.activation_top_steps_second_to_third_progress),
            StepCircleBinding.bind(
                ViewBindings.findChildViewById<View>(view, R.id.activation_top_steps_third_circle)
                    ?: missingView(view, R.id.activation_top_steps_third_circle)
            ),
        )
    }

    /**
     * Returning Nothing lets this sit on the right of each ?: so every lookup stays non-null;
     * getResourceName turns the id into its resource name for the message.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
