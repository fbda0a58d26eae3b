/*
 * Function object that reports an authentication error to the given reporter through ErrorReporter
 * with a fixed message.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

object AuthErrorLogger : (CommonError, ReporterApi) -> Unit {
    override fun invoke(error: CommonError, reporter: ReporterApi) {
        ErrorReporter.report(reporter, error, "Error on authentication")
    }
}
