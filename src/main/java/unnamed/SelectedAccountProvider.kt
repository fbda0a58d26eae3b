package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The loading flag shown while the selected account changes.
 */
interface SelectedAccountProvider {
    fun getLoading(): StateFlow<Boolean>
    fun hideLoading()
    fun showLoading()

    /** The account on this device is not the user's: its sign-in is dropped. */
    fun clearSelection()

    /** The user goes on with the account on this device, which loads until the app data is refreshed. */
    fun confirmSelection()
}
