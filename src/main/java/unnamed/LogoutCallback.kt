package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The logout dialog's confirm action: logs out in the view model's scope.
 */
class LogoutCallback(private val viewModel: AccountLogoutViewModelBase) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.logoutCoroutine() }
    }
}
