/*
 * On start, reads the first user state, casts it to CommonUser (any other type throws
 * ClassCastException), and reports its isVerified flag under VERIFICATION_OUR or
 * VERIFICATION_WRONG. The event depends on isCurrentUserOur; stop does nothing.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last

class AccountVerificationUpdater(private val appDataRepository: AppDataRepository,
                                 private val reporter: ReporterApi): Startable {

    override suspend fun start() {
        val isVerified = (appDataRepository.userState.first() as CommonUser).isVerified

         if (isCurrentUserOur()) {
            reporter.reportDefaultTags(ReportEvent.VERIFICATION_OUR, isVerified)
        } else {
            reporter.reportDefaultTags(ReportEvent.VERIFICATION_WRONG, isVerified)
        }
    }

    override fun stop() {

    }

    /**
     * last() suspends until shortUserState completes and returns its final value; a non-null final
     * value counts as our user.
     */
    private suspend fun isCurrentUserOur() = appDataRepository.shortUserState.last() != null
}
