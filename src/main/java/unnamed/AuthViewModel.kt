package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * View model of the two-factor (duo auth) code screen: shows the auth type the login asked for,
 * holds the code being typed and hands it to the waiting login through [useCase]. An empty code
 * answers the login that the user went back.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AuthViewModel(
    internal val useCase: GetCodeIfNeededFromDuoAuthUseCase
) : BaseViewModel() {

    /** A value the screen edits: [update] sets it, [reset] puts the start value back. */
    class EditableState<T>(private val initial: T) {
        val value = MutableStateFlow(initial)

        fun update(newValue: T) {
            value.value = newValue
        }

        fun reset() {
            value.value = initial
        }
    }

    /** Whether the code field has focus. */
    val stateHolder = EditableState(false)

    /** The code typed so far. */
    val duoAuthTypeOperations = EditableState("")

    /** The auth types the login asks for (NONE left out). */
    val mainScreenActionsStateFlow: Flow<DuoAuthType> = useCase.getAuthTypeFlow()

    /** A code sent by SMS or e-mail can be asked for again; the other types have no resend. */
    val resendButtonAvailableStateFlow: Flow<ResendButtonVisibilityState> = mainScreenActionsStateFlow.map {
        if (it == DuoAuthType.SMS || it == DuoAuthType.EMAIL) ResendButtonVisibilityState.Visible
        else ResendButtonVisibilityState.Hidden
    }

    /** Each newly asked auth type locks the resend for [RESEND_LOCK_MILLIS]. */
    val resendButtonLockState: Flow<ResendButtonTimerState> = mainScreenActionsStateFlow.transformLatest {
        emit(ResendButtonTimerState.Locked)
        delay(RESEND_LOCK_MILLIS)
        emit(ResendButtonTimerState.Unlocked)
    }

    /** Next is enabled once a code is typed. */
    val nextButtonEnabledStateFlow: Flow<NextButtonActiveState> = duoAuthTypeOperations.value.map {
        if (it.isBlank()) NextButtonActiveState.Disabled else NextButtonActiveState.Enabled
    }

    /** Sends the typed code to the login waiting for it. */
    fun sendLoginWithCodeRequest() {
        viewModelScope.launch { SendDuoAuthCodeCoroutine(this@AuthViewModel)() }
    }

    /** Tells the waiting login that no code comes (the user went back). */
    suspend fun sendEmptyDuoAuthCode() {
        clearAuthCodeText()
        coroutineScope(sendEmptyDuoAuthCodeCoroutine(this))
    }

    companion object {
        const val RESEND_LOCK_MILLIS = 60_000L
    }
}

/** The code screen's view model under the name its coroutines take it by. */
typealias DuoAuthViewModelBase = AuthViewModel
