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
     * The selection starts on AI_CIRCLE. Only this class can write it, and outside code gets the
     * read-only flow.
     */
    private val _selectedPageState: MutableStateFlow<PageChange> = MutableStateFlow(PageChange.AI_CIRCLE)
    val selectedPageState: StateFlow<PageChange> = _selectedPageState.asStateFlow()


}
