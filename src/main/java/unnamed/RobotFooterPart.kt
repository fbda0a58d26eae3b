/*
 * Fragment that fills up to three footer rows from its view model's footerItems. It uses the
 * injected factory for the view model and a fixed inflater object for the binding. While the view
 * is at least STARTED, it collects footerItems and sets each row's text and icon. Once at setup,
 * it hides the second row and its separator if the region is unsupported.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Fragment containing the robot page footer.
 */
class RobotFooterPart internal constructor(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<RobotFooterViewModel, RobotFragmentFooterBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RobotFragmentFooterBinding = FooterBindingInflater

    override fun viewModelLazy(): Lazy<RobotFooterViewModel> = viewModels { viewModelFactory }

    override fun setup() {
        val items = viewModel.footerItems
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again from
            // scratch when it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect {
                    // Text and icon views of the three footer items, in display order.
                    val views = with(binding) {
                        listOf(
                            robotFooterFirstItem.footerItemText to robotFooterFirstItem.footerItemIcon,
                            robotFooterSecondItem.footerItemText to robotFooterSecondItem.footerItemIcon,
                            robotFooterThirdItem.footerItemText to robotFooterThirdItem.footerItemIcon,
                        )
                    }
                    // zip stops at the shorter list: with two items the third row keeps its old
                    // text and icon, and items past the third are ignored. Each description is
                    // formatted with its arguments, which are resolved to strings through the
                    // context in order.
                    it.zip(views) { data, (text, imageView) ->
                        text.text = getString(data.descriptionText).format(*data.descriptionArgs.map { source -> requireContext().getStringFromSource(source) }.toTypedArray())
                        imageView.loadWithPriority(data.iconRes)
                    }
                }
            }
        }
        if (!viewModel.isSupportedRegion) {
            binding.robotFooterSecondItem.root.isGone = true
            binding.footerSecondSeparator.isGone = true
        }
    }

    private object FooterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RobotFragmentFooterBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): RobotFragmentFooterBinding =
            RobotFragmentFooterBinding.inflate(inflater, container, attachToParent)
    }
}
