package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.responseModels.CommonAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * One row of the account selection: the [account], whether it is the one the user trades on now
 * ([isMatching]: shown bold and not selectable again) and its currency's name.
 */
data class AccountWrapper(
    val account: CommonAccount,
    val isMatching: Boolean,
    val currencyName: String,
) {
    val isDisabled: Boolean get() = isMatching

    /** A real account is told apart by its id, the others (demo) by their currency. */
    val realSubtitle: String get() = "ID ${account.id}"

    val otherSubtitle: String get() = currencyName.uppercase()
}

/** What the account selection tells when an account is chosen. */
interface AccountSelectionCallbacks : Callbacks {
    fun onSelected(account: CommonAccount)
}

/** [flow] held in the view model's scope from now on, [initial] until it emits. */
fun <T> BaseViewModel.toStateFlow(flow: Flow<T>, initial: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.Eagerly, initial)
