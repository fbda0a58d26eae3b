package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The first launch's "do you have an account?" screen: the user picks an existing account or a new
 * one and continues. [confirm] stores the screen as passed ([preferenceRepository], read by the
 * launch steps), marks the welcome chat passed ([chatPassedState]) for an existing account, and
 * opens login or registration.
 */
class SelectHaveAccountViewModel(
    val preferenceRepository: BooleanPreferenceUseCaseBase,
    val chatPassedState: BooleanPreferenceBase,
    private val router: Router,
    private val screensProvider: ScreensProvider,
) : BaseViewModel() {

    /** True for an existing account, false for a new one; null until the user picks. */
    val hasAccount = MutableStateFlow<Boolean?>(null)

    val loading = MutableStateFlow(false)

    fun select(existingAccount: Boolean) {
        hasAccount.value = existingAccount
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** Goes on with the choice made; does nothing before one is made or while it is being stored. */
    fun onContinue() {
        if (hasAccount.value == null || loading.value) return
        setLoading(true)
        viewModelScope.launch { confirm() }
    }

    suspend fun confirm() {
        val existingAccount = hasAccount.value ?: return
        SelectAccountScreenPassedCoroutine(this).invoke(viewModelScope)
        if (existingAccount) setChatPassed()
        router.navigateTo(if (existingAccount) screensProvider.login() else screensProvider.registration())
        setLoading(false)
    }
}

/** The same view model under the name the onboarding steps take it by. */
typealias SelectHaveAccountViewModelBase = SelectHaveAccountViewModel
