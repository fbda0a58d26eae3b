package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether a social sign-in is at work, for the screens that wait on it: the auth screens
 * ([SocialAuthCallback], the registration button) [show] it, [isLoading] tells it.
 */
class SocialLoginLoadingUseCase {
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    fun show(isLoading: Boolean) {
        loading.value = isLoading
    }
}
