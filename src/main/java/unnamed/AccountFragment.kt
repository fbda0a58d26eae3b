package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The account tab: a column of placeholders that [partsController] fills with the account parts
 * (main info, balance, settings, logout). The pages start transparent and fade in once all parts
 * are attached.
 */
class AccountFragment(
    private val viewModelFactory: ViewModelFactory,
    private val partsController: PartsController,
) : BaseBindingFragment<AccountViewModel, AccountFragmentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountFragmentBinding =
        AccountFragmentBinding::inflate

    override fun viewModelLazy(): Lazy<AccountViewModel> = viewModels<AccountViewModel> { viewModelFactory }

    /** The placeholders of the current view; read only while the view exists. */
    val pages: AccountPages
        get() = with(binding) {
            AccountPages(
                listOf(
                    accountMainInfoPartPlaceholder,
                    accountBalancePartPlaceholder,
                    accountSettingsPlaceholder,
                    accountLogoutPartPlaceholder,
                )
            )
        }

    /** Emits once the parts of the current view are attached. */
    private val partsAttached = MutableSharedFlow<Boolean>(replay = 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        partsAttached.resetReplayCache()
        pages.toViews().forEach { (page, _) -> page.alpha = 0f }
        FragmentFlowCollector(viewLifecycleOwner, Lifecycle.State.STARTED, partsAttached, this).collectIn()
        viewLifecycleOwner.lifecycleScope.launch {
            awaitFragmentReady(this@AccountFragment)
            pages.toViews().forEach { (_, id) -> partsController.attachPart(id, childFragmentManager) }
            partsAttached.emit(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        partsController.clearSection()
    }
}

/** The account screen's placeholders, each with its view id (the key its part is attached by). */
class AccountPages(private val placeholders: List<FrameLayout>) {
    fun toViews(): List<Pair<View, Int>> = placeholders.map { it to it.id }
}
