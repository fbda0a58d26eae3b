package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The loading flag shown while the selected account changes.
 */
interface SelectedAccountProvider {
    fun getLoading(): StateFlow<Boolean>
    fun hideLoading()
    fun showLoading()
}
