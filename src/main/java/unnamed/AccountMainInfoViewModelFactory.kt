package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The account main-info part's view model as AccountMainInfoViewModelBase fills it: the user's id
 * and data, the activation step that fits the account's state, the copied id's events and the
 * activation click.
 */
abstract class AccountMainInfoViewModelFactory : BaseViewModel() {
    abstract val userIdFlow: Flow<Long>
    abstract val accountDataFlow: Flow<CommonUser?>
    abstract val accountActivationSteps: Flow<MainInfoState>
    abstract val idScope: SharedFlow<Long?>
    abstract val activationState: Flow<NicknameResult>

    abstract fun onIdClick()

    abstract fun onAccountCallback()
}
