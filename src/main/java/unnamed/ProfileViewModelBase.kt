package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.app_data.models.CommonCountriesLocalized
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Base abstract class for Profile ViewModels.
 * Extracts common logic for nicknames, character counting, and state.
 */
abstract class ProfileViewModelBase(
    val appDataRepository: AppDataRepository,
    protected val profileCallbacks: ProfileCallbacks,
    protected val saveNicknameUseCase: StringCallback,
    protected val handleNicknameChangeUseCase: NicknameChangeHandler,
    protected val showErrorUseCase: ShowErrorUseCase,
    protected val reporter: ReporterApi,
    activationStateProviderApi: ActivationStateProvider,
) : BaseViewModel() {

    /**
     * isSaving is the mutable flow and _isSaving is its read-only view, the reverse of the usual
     * underscore pattern; both start at false, and nothing in this class changes either one.
     */
    val isSaving = MutableStateFlow(false)
    protected val _isSaving = isSaving.asStateFlow()

    // Common properties
    val errors = showErrorUseCase.errors()
    /**
     * Emits true while shortUserState holds null and false once a short user is present.
     */
    protected val isGuest: Flow<Boolean> = GuestStatusFlow(appDataRepository.shortUserState)
    /**
     * replay = 1 keeps the latest nickname, so saveNickname's first() returns at once instead of
     * waiting for the next emission; before onInit's first emit it suspends.
     */
    protected val nicknames = MutableSharedFlow<String?>(replay = 1)
    protected val _nicknames = nicknames.asSharedFlow()
    protected val isBuildingNickname = MutableStateFlow(false)
    /**
     * combine waits until both sources have emitted, so counters start only after a nickname
     * arrives. For example, building with "Alex" gives Visible(4), building with null gives
     * Visible(0), and not building gives Hidden whatever the name.
     */
    protected val characterCounters = combine(isBuildingNickname, _nicknames) { isBuilding, name ->
        if (!isBuilding) CharCounterState.Hidden else CharCounterState.Visible(name?.length ?: 0)
    }
    
    protected val userID: Flow<Long?> = UserIdFlow(appDataRepository.userState)

    /** User ids to copy, one per copy tap (ProfileUserIdEmitter sends them). */
    val pendingEvents = MutableSharedFlow<Long?>()
    /**
     * Despite the name, this emits the user's email field, or null without a user.
     */
    protected val nicknames2: Flow<String?> = NicknameFlow(appDataRepository.userState)
    // Resolves the user's country code to its localized name, falling back to the code itself
    protected val names = combine(UserNameFlow(appDataRepository.userState), appDataRepository.pendingState) { id, app ->
        val name = (app as? CommonCountriesLocalized)?.countryList?.find { it.code == id }?.name ?: id.orEmpty()
        // For example, a country "DE" with a localized list entry whose code is "DE" yields that
        // entry's name. A non-localized pendingState yields "DE", and a null country yields an
        // empty string.
        name
    }
    /**
     * Mirrors isVerified, defaulting to false when there is no user.
     */
    protected val isPremium: Flow<Boolean> = PremiumFlow(appDataRepository.userState)
    /**
     * It has no replay or buffer, so emit suspends until every current subscriber has taken the
     * signal, and a signal sent with no subscriber is lost.
     */
    protected val unableToChangeName = MutableSharedFlow<Unit>()
    protected val _unableToChangeName = unableToChangeName.asSharedFlow()
    /**
     * filterNotNull drops null activation states, so nothing is emitted until a real state
     * appears.
     */
    protected val isFinishedLoading: Flow<Boolean> = ActivatedFlow(activationStateProviderApi.currentActivationState.filterNotNull())

    open val isActivated: Flow<Boolean> get() = isFinishedLoading

    /**
     * Skips the handler when the new nickname equals the latest one seen, so an unchanged save
     * makes no change request.
     */
    open suspend fun saveNickname(nickNickname: String) {
        val nick = _nicknames.first()
        if (nickNickname == nick) return
        
        handleNicknameChangeUseCase.handle(nickNickname)
    }

    /**
     * Both collectors run in viewModelScope and end with it, and both feed nicknames, so whichever
     * emits last sets the value that counters and saveNickname see.
     */
    final override fun onInit() {
        viewModelScope.launch {
            appDataRepository.shortUserState.collect {
                nicknames.emit(it?.nickname)
            }
        }
        
        viewModelScope.launch {
            handleNicknameChangeUseCase.nicknameChanges().collect { result ->
                when (result) {
                    is ChangeResult.Success -> {
                        // Pushing the new nickname here updates counters and the saveNickname
                        // comparison before shortUserState next changes.
                        nicknames.emit(result.nickname)
                        showErrorUseCase.clearError()
                    }
                    is ChangeResult.Failure -> {
                        // The emit runs in its own coroutine so a slow subscriber cannot hold up
                        // showError or the next change result.
                        viewModelScope.launch {
                            unableToChangeName.emit(Unit)
                        }
                        showErrorUseCase.showError(viewModelScope, result)
                    }
                }
            }
        }
    }

    /**
     * Each of these private flows acts as a map: every collection subscribes to the source again
     * and emits one value per source value, with no de-duplication.
     */
    private class GuestStatusFlow(private val sourceFlow: Flow<CommonShortUser?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState == null)
            }
        }
    }

    private class UserIdFlow(private val sourceFlow: Flow<CommonUser?>) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState?.id)
            }
        }
    }

    private class NicknameFlow(private val sourceFlow: Flow<CommonUser?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState?.email)
            }
        }
    }

    /**
     * Emits the user's country field, which the names flow uses as a lookup code.
     */
    private class UserNameFlow(private val sourceFlow: Flow<CommonUser?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState?.country)
            }
        }
    }

    private class PremiumFlow(private val sourceFlow: Flow<CommonUser?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState?.isVerified ?: false)
            }
        }
    }

    private class ActivatedFlow(private val sourceFlow: Flow<NicknameResult>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Only a Numeric result maps to false; every other activation state maps to true.
            sourceFlow.collect { sourceState ->
                collector.emit(sourceState !is NicknameResult.Numeric)
            }
        }
    }
}
