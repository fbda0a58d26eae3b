/*
 * Supplies the platform-specific launch checks. Platform requests count as successful exactly when
 * currency loading succeeds. Authentication either migrates or refreshes the access token, then
 * requires a non-blank token in the app data.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

class LaunchAppPlatformFeaturesUseCaseImpl(
    appData: AppDataRepository,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    private val updateAccessTokenUseCase: UpdateAccessTokenUseCase,
    private val migrateAccessTokenUseCaseApi: MigrateAccessTokenUseCaseApi
) : AppDataDelegate(appData) {

    override suspend fun platformUniqueRequestsAllSuccess(
        errorResolverBlock: (CommonError, ReporterApi) -> Unit
    ): Boolean {
        // The result is the Boolean returned by the currency use case, with nothing else combined
        // into it.
        return getCurrencyUseCase()
    }

    override suspend fun authenticated(
        errorResolverBlock: (CommonError, ReporterApi) -> Unit
    ): Boolean {
        // Migration and refresh never both run: when migration is needed, no refresh follows. A
        // failed step returns false before the stored token is checked.
        if (migrateAccessTokenUseCaseApi.isMigrationNeeded()) {
            val success = migrateAccessTokenUseCaseApi.migrate()
            if (!success) {
                return false
            }
        } else {
            val success = updateAccessTokenUseCase()
            if (!success) {
                return false
            }
        }

        // Authenticated only when a non-blank access token is present
        return !appData.tokenState.value?.token.isNullOrBlank()
    }

    override fun clearResources() {
        // No resources to release
    }
}
