package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the account screen's logout button.
 */
abstract class AccountLogoutViewModel : ViewModel() {
    abstract fun onLogoutClick()
}
