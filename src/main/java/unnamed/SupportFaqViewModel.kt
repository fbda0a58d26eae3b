package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SupportFaqViewModel(
    private val supportCallbacks: SupportCallbacks,
    appData: AppDataRepository,
    faqItemsProvider: FaqItemsProvider,
    private val reporter: ReporterApi,
    private val supportBottomSheetDataProvider: SupportBottomSheetDataProvider,
) : BaseViewModel() {
    val faqItems: Flow<List<FaqItem>> = faqItemsProvider.getItems()
    val appDataState: MutableStateFlow<IAppData?> = appData.appDataState
    /**
     * Has no replay and no buffer, so emit suspends until the collector started in init takes each
     * event.
     */
    private val faqEvents = MutableSharedFlow<SupportBottomSheetData>()

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; the sheet is shown before the opened callback
            // fires.
            faqEvents.collect {
                supportBottomSheetDataProvider.show(it)
                supportCallbacks.notifyFaqOpened()
            }
        }
    }
}
