package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/activation_top_steps_part (TopStepsBindingInflater builds it): three step
 * circles and the progress bars between them.
 */
class ActivationTopStepsPartBinding(
    private val rootView: ConstraintLayout,
    val activationTopStepsFirstCircle: StepCircleBinding,
    val activationTopStepsFirstToSecondProgress: ImageView,
    val activationTopStepsFirstToThirdProgress: ImageView,
    val activationTopStepsSecondCircle: StepCircleBinding,
    val activationTopStepsSecondToThirdProgress: ImageView,
    val activationTopStepsThirdCircle: StepCircleBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
