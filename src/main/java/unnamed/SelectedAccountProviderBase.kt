/*
 * Keeps a loading flag exposed as a read-only StateFlow. showLoading and confirmSelection set the
 * flag. hideLoading and each emission of the repository's refresh flow clear it. clearSelection
 * sets the repository's token state to null.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class SelectedAccountProviderBase(
    val appDataRepository: AppDataRepository,
) : SelectedAccountProvider {
    /**
     * Starts false, so no loading is reported until showLoading or confirmSelection is called.
     */
    val loadingFlag = MutableStateFlow(false)

    val loadingState = loadingFlag.asStateFlow()

    init {
        // Every update of the app data clears the loading flag
        AppScope.launch {
            appDataRepository.refreshFlow.collect(LoadingResetCollector(this@SelectedAccountProviderBase))
        }
    }

    override fun getLoading(): StateFlow<Boolean> {
        return loadingState
    }

    override fun hideLoading() {
        loadingFlag.value = false
    }

    override fun showLoading() {
        loadingFlag.value = true
    }

    override fun clearSelection() {
        appDataRepository.tokenState.value = null
    }

    override fun confirmSelection() = showLoading()
}
