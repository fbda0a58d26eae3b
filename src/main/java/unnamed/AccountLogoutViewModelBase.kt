/*
 * Handles a logout click by launching a coroutine in the view model's scope that shows a trade
 * dialog whose logout callback holds this view model.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AccountLogoutViewModelBase(val accountCallbacks: AccountCallbacks, val showAlertDialogUseCase: ShowAlertDialogUseCase)
    : AccountLogoutViewModel() 
{
    override fun onLogoutClick() {
        viewModelScope.launch {
            showAlertDialogUseCase.show(DialogModel.TradeDialog(LogoutCallback(this@AccountLogoutViewModelBase)), null, null)
        }
    }
}
