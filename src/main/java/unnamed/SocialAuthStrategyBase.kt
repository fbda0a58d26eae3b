package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class SocialAuthStrategyBase(
    val appRepository: CommonApi,
    val showDialogUseCase: ShowAlertDialogUseCase
) {
    /**
     * Must be assigned before the auth button is clicked, because the click handler reads it.
     */
    lateinit var coroutineScope: CoroutineScope
    lateinit var socialBinding: SocialAuthBinding

    /** The screen the sign-in runs for, which shows its progress, errors and captcha. */
    val dialog: SocialAuthCallback get() = socialBinding as SocialAuthCallback

    abstract suspend fun initialize()
    abstract suspend fun authenticate(token: String, socialType: SocialProvider): CommonResult<*>

    fun bind(binding: SocialAuthBinding) {
        socialBinding = binding
        socialBinding.authButton().setOnClickListener {
            // Cancelling coroutineScope stops initialize.
            coroutineScope.launch {
                // Initialization runs in the screen's scope
                initialize()
            }
        }
    }
}
