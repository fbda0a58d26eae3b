/*
 * Shows a row of up to three activation step circles from the view model's steps flow, and tints
 * the connector images from its progressDrawable flow. Both flows are collected against the view
 * lifecycle inside setup. When the experiment flag is on, only the first and third circles receive
 * steps, the second circle and the second-to-third connector are hidden, and the first connector
 * is stretched to span the gap.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

class ActivationTopStepsFragment(
    val viewModelFactory: ViewModelFactory,
    val disableNotOurAccountExperiment: DisableNotOurAccountExperiment,
) : BaseBindingFragment<ActivationTopStepsViewModel, ActivationTopStepsPartBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivationTopStepsPartBinding =
        TopStepsBindingInflater

    override fun viewModelLazy() = viewModels<ActivationTopStepsViewModel> { viewModelFactory }

    @SuppressLint("SetTextI18n")
    override fun setup() {
        viewModel!!.steps.launchAndCollectIn(viewLifecycleOwner) { steps ->
            val circles = if (disableNotOurAccountExperiment.value) {
                listOf(
                    binding.activationTopStepsFirstCircle,
                    binding.activationTopStepsThirdCircle,
                )
            } else {
                listOf(
                    binding.activationTopStepsFirstCircle,
                    binding.activationTopStepsSecondCircle,
                    binding.activationTopStepsThirdCircle,
                )
            }
            // zip stops at the shorter list, so with the flag on only the first two steps are
            // drawn; for three steps, step 0 goes to the first circle and step 1 to the third
            // circle.
            steps.zip(circles.withIndex()).forEach { (step, indexedCircle) ->
                val (index, stepView) = indexedCircle
                stepView.title.text = getString(step.title)
                // The shown number comes from the circle's position in the list, so the third
                // circle shows "2" when the experiment is on.
                stepView.activationTopStepsStepNumber.text = (index + 1).toString()
                stepView.activationTopStepsInnerCircle.loadResource(step.iconRes)
                stepView.activationTopStepsStepNumber.isVisible = step.isNumberVisible
                // A null tint attribute yields a null tint list, which clears any earlier tint on
                // the icon.
                val tintList = step.iconTintAttr?.let { ColorResources.getColorStateList(requireContext(), it) }
                stepView.activationTopStepsInnerCircle.imageTintList = tintList
                stepView.activationTopStepsMiddleCircle.isVisible = step.middleCircleVisible
                stepView.activationTopStepsStepNumber.setTextColor(getColorCompat(step.textColor))
                stepView.title.setTextColor(getColorCompat(step.textColor))
                stepView.root.isVisible = step.state != Step.State.INVISIBLE
            }
            // The direct first-to-third connector is shown only when at least one step is in the
            // INVISIBLE state.
            binding.activationTopStepsFirstToThirdProgress.isVisible =
                steps.find { it.state == Step.State.INVISIBLE } != null
        }
        viewModel!!.progressDrawable.launchAndCollectIn(viewLifecycleOwner) { drawablesTint ->
            if (drawablesTint.isNotEmpty()) {
                // Entry 0 tints the first connector and entry 1 the second, so a non-empty list is
                // read up to index 1.
                binding.activationTopStepsFirstToSecondProgress.imageTintList =
                    ColorResources.getColorStateList(requireContext(), drawablesTint[0].colorRes)
                binding.activationTopStepsSecondToThirdProgress.imageTintList =
                    ColorResources.getColorStateList(requireContext(), drawablesTint[1].colorRes)
            }
        }
        // With the experiment on, the second step is hidden and the first progress bar is stretched.
        if (disableNotOurAccountExperiment.value) {
            binding.activationTopStepsFirstToSecondProgress.scaleType = ImageView.ScaleType.FIT_XY
            binding.activationTopStepsSecondToThirdProgress.isVisible = false
            binding.activationTopStepsSecondCircle.root.isVisible = false
        }
    }
}
