package unnamed

import android.app.Activity
import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Native sign-in with a social network (GoogleSocialAuthUseCase): bound to the activity that
 * shows the network's sign-in screen, it turns the network's token into the app's session.
 */
interface SocialAuthUseCase {
    /** Registers the sign-in result callback with [activity]; before the activity starts. */
    fun bindActivity(activity: Activity)

    suspend fun logoutSocial()

    /** Signs in to the app with [token] obtained through [provider]. */
    suspend fun requestSocialToken(token: String, provider: SocialProvider): CommonResult<*>

    /** Forgets the bound activity and any pending sign-in result. */
    fun clearState()

    fun onResume(activity: Activity)

    fun onStop(activity: Activity)
}
