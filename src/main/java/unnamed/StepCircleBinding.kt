package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/step_circle: one activation step's circle (inner icon, middle ring, number)
 * and its title.
 */
class StepCircleBinding(
    private val rootView: ConstraintLayout,
    val activationTopStepsInnerCircle: ImageView,
    val activationTopStepsMiddleCircle: View,
    val activationTopStepsStepNumber: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(view: View): StepCircleBinding = StepCircleBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.activation_top_steps_inner_circle)!!,
            view.findViewById(R.id.activation_top_steps_middle_circle)!!,
            view.findViewById(R.id.activation_top_steps_step_number)!!,
            view.findViewById(R.id.title)!!,
        )
    }
}
