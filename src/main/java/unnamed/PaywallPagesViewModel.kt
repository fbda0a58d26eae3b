package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaywallPagesViewModel(
    paywallPageDataProvider: PaywallPageDataProvider,
    private val paywallCallbacks: PaywallCallbacks,
) : BaseViewModel() {

    /**
     * The page list is read once, at construction.
     */
    val pages: List<PaywallPageData> = paywallPageDataProvider.data

    /**
     * The selection starts on AI_CIRCLE; the pager's page change callback writes it, the screen
     * reads the read-only flow.
     */
    val selectedPage: MutableStateFlow<PageChange> = MutableStateFlow(PageChange.AI_CIRCLE)
    val selectedPageState: StateFlow<PageChange> = selectedPage.asStateFlow()

    fun onClose() = paywallCallbacks.onClose()

}
