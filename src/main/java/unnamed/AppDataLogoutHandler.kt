/*
 * Resets the shared app-data state on logout, clears WebView cookies and reports success. Feature
 * flags go to Success when the local experiment is enabled and back to Loading otherwise. User,
 * avatar and short-user values are nulled, the user is marked disabled, and startupFlow receives
 * false.
 */
package unnamed

import android.webkit.CookieManager
import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AppDataLogoutHandler(private val appData: AppDataRepository) : LogoutHandler {
    override suspend fun logout(): CommonResult<*> {
        appData.regUserState.value = appData.regUserState.value.copy(
            isLoading = false,
        )
        appData.featureFlagsState.value = if (appData.ffLocalExperiment.isEnabled()) {
            FeatureFlagsLoadingState.Success
        } else {
            FeatureFlagsLoadingState.Loading
        }
        appData.userState.value = null
        appData.startupFlow.emit(false)
        appData.avatarUrlState.value = null
        appData.shortUserState.value = null
        appData.isUserEnabled.value = false

        val cookieManager = CookieManager.getInstance()
        // Cookie removal is switched to Dispatchers.Main. With a null callback, its asynchronous
        // completion is not awaited before ResultOk is returned.
        withContext(Dispatchers.Main) {
            cookieManager.removeAllCookies(null)
        }
        return ResultOk(Unit)
    }
}
