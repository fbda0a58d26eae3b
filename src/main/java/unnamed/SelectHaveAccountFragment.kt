package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

/** The "do you have an account?" screen (SelectHaveAccountViewModel); continue goes through ClickAction. */
class SelectHaveAccountFragment(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<SelectHaveAccountViewModel, SelectHaveAccountFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelectHaveAccountFragmentBinding =
        SelectHaveAccountFragmentBinding::inflate

    override fun viewModelLazy() = viewModels<SelectHaveAccountViewModel> { viewModelFactory }

    override fun initViews() {
        binding.haveAccountOption.setOnClickListener { viewModel.select(true) }
        binding.newAccountOption.setOnClickListener { viewModel.select(false) }
        binding.continueButton.setOnClickListener(ClickAction(0, this))
    }

    override fun initFlowCollectors() {
        viewModel.hasAccount.launchAndCollectIn(viewLifecycleOwner) { binding.continueButton.isEnabled = it != null }
        viewModel.loading.launchAndCollectIn(viewLifecycleOwner) { binding.progressBar.isVisible = it }
    }
}
