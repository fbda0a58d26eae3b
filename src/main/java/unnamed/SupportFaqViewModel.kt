/*
 * Exposes FAQ items and the common config, and opens an FAQ answer as a bottom sheet. showFaqItem
 * resolves the texts and emits them into faqEvents; the collector started in init shows the sheet
 * and then notifies the support callbacks, one event at a time.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.app_data.models.CommonConfig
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
    /**
     * Same flow object as the repository's, not a copy.
     */
    val appDataState: MutableStateFlow<CommonConfig?> = appData.commonConfig
    /**
     * No replay or buffer: emit waits for the collector, and an event emitted while nothing
     * collects is dropped.
     */
    private val faqEvents = MutableSharedFlow<SupportBottomSheetData>()

    init {
        viewModelScope.launch {
            faqEvents.collect {
                supportBottomSheetDataProvider.show(it)
                supportCallbacks.notifyFaqOpened()
            }
        }
    }

    /** Shows [faqItem]'s answer under its question; [position] is its place in its section, from 1. */
    fun showFaqItem(faqItem: FaqItem, context: Context, position: Int) {
        // Question format arguments are string resource ids, resolved to text before formatting.
        val question = context.getString(faqItem.questionTextRes, *faqItem.argsQuestion.orEmpty().map { context.getString(it) }.toTypedArray())
        // Answer arguments go into the format unchanged.
        val answer = context.getString(faqItem.answerTextRes, *faqItem.argsAnswer.orEmpty().toTypedArray())
        viewModelScope.launch { faqEvents.emit(SupportBottomSheetData(question, answer)) }
    }
}
