package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * View model of the profile screen: the user's id, email, country and verification state, and the
 * nickname being typed, which Done saves. A copy tap sends the user id out through
 * [pendingEventFlow] for the screen to put on the clipboard.
 */
class ProfileViewModel(
    appDataRepository: AppDataRepository,
    profileCallbacks: ProfileCallbacks,
    saveNicknameUseCase: StringCallback,
    handleNicknameChangeUseCase: NicknameChangeHandler,
    showErrorUseCase: ShowErrorUseCase,
    reporter: ReporterApi,
    activationStateProvider: ActivationStateProvider,
) : ProfileViewModelBase(
    appDataRepository,
    profileCallbacks,
    saveNicknameUseCase,
    handleNicknameChangeUseCase,
    showErrorUseCase,
    reporter,
    activationStateProvider,
) {
    /** The text in the nickname field as the user types it. */
    private val typedNickname = MutableStateFlow("")

    /** False when editing ends: the field gives up its focus. */
    private val nicknameFocus = MutableSharedFlow<Boolean>()

    /** User ids to copy, one per copy tap. */
    val pendingEventFlow: Flow<Long?> = pendingEvents

    val isSavingState: StateFlow<Boolean> = _isSaving

    val nicknameEventFlow: Flow<Boolean> = nicknameFocus

    /** Shown with the typed length while the nickname is being edited. */
    val charCounterState: Flow<CharCounterState> = combine(isBuildingNickname, typedNickname) { isBuilding, text ->
        if (!isBuilding) CharCounterState.Hidden else CharCounterState.Visible(text.length)
    }

    val guestStatus: Flow<Boolean> = isGuest

    val userIdFlow: Flow<Long?> = userID

    /** The saved nickname, for the nickname field. */
    val nicknameFlow: Flow<String?> = _nicknames

    /** The user's email. */
    val emailFlow: Flow<String?> = nicknames2

    val countryName: Flow<String> = names

    /** Whether the user is verified already. */
    val isPremiumFlow: Flow<Boolean> = isPremium

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    fun launchAction(action: NicknameAction): Job = launchTask { handleAction(action) }

    /** Stop ends editing; Done saves the typed nickname first. */
    suspend fun handleAction(action: NicknameAction) {
        if (action is NicknameDone) {
            isSaving.value = true
            try {
                saveNickname(typedNickname.value)
            } finally {
                isSaving.value = false
            }
        }
        isBuildingNickname.value = false
        nicknameFocus.emit(false)
    }

    /** The field let go of its focus: the nickname is no longer being edited. */
    fun clearNicknameFocus() {
        isBuildingNickname.value = false
    }

    fun updateCharCount(text: String) {
        typedNickname.value = text
        isBuildingNickname.value = true
    }

    fun onCopyClick() {
        launchTask { ProfileUserIdEmitter(this@ProfileViewModel).emit() }
    }

    fun doVerificationAction() {
        profileCallbacks.openVerification()
    }
}
