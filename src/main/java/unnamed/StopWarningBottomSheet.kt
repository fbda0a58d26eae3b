/*
 * Bottom sheet whose view model comes from the injected factory. While the view is at least
 * STARTED, it collects the view model's stopConfirmationParams and rebinds the layout for each
 * emitted state. Cancel dismisses the sheet. Confirm calls onStopClick and then dismisses. The
 * one-click switch writes its value back through setOneClickStop. The subtitle is shown only when
 * the experiment is on and the first profitLimitChecked value is true.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StopWarningBottomSheet(
    val viewModelFactory: ViewModelFactory,
    val reporter: ReporterApi
) : BindingBottomSheetDialogFragment<RobotStopViewModel, StopWarningViewBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StopWarningViewBinding =
        StopWarningViewBinding::inflate

    override fun viewModelLazy(): Lazy<RobotStopViewModel> {
        return viewModels { viewModelFactory }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment styles must be set before the dialog is created, which is why this call
        // is made in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stopConfirmationParams = viewModel.stopConfirmationParams
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view falls below STARTED,
            // restarts when it returns, and ends when the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopConfirmationParams.collect { stopWarningState ->
                    bindState(stopWarningState)
                }
            }
        }
        (binding.titleImage.drawable as? Animatable)?.start()
        super.onViewCreated(view, savedInstanceState)
    }

    internal suspend fun bindState(stopWarningState: StopWarningState) {
        binding.apply {
            titleImage.loadImage(stopWarningState.imageUrl)
            titleText.text = stopWarningState.title
            oneClickStop.title.text = stopWarningState.oneClickTitle
            oneClickStop.description.text = stopWarningState.oneClickDescription
            // Click listeners are set again on every state, each replacing the previous one, so
            // only the latest binding is active.
            cancelButton.setOnClickListener {
                dismiss()
            }
            confirmButton.setOnClickListener {
                viewModel.onStopClick()
                dismiss()
            }
            // Tapping the whole row flips the switch. Because the checked-change listener is
            // attached after binding, this user toggle reaches setOneClickStop.
            oneClickStop.root.setOnClickListener {
                oneClickStop.switch.isChecked = !oneClickStop.switch.isChecked
            }
            // The listener is detached before the state is set, so setOneClickStop is not called
            // for programmatic updates.
            oneClickStop.switch.setOnCheckedChangeListener(null)
            oneClickStop.switch.isChecked = stopWarningState.oneClickChecked
            oneClickStop.switch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setOneClickStop(isChecked)
            }
            if (viewModel.hasExperiment) {
                // first() suspends until profitLimitChecked emits, so the rest of this binding
                // waits for it. Only that single value is read on each bind.
                val visible = viewModel.profitLimitChecked.first()
                subTitleText.visibility = if (visible) View.VISIBLE else View.GONE
                subTitleText.text = stopWarningState.subtitle
            } else {
                subTitleText.visibility = View.GONE
                subTitleText.text = stopWarningState.subtitle
            }
        }
    }

}
