/*
 * Reports a CommonError through the given reporter with a fixed comment, and can be passed
 * wherever a two-argument function is expected.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

object UniqueRequestErrorReporter : Function2<CommonError, ReporterApi, Unit> {
    override fun invoke(error: CommonError, reporter: ReporterApi) {
        ErrorReporter.report(
            reporter = reporter,
            errorType = error,
            comment = "Error in unique requests for platform"
        )
    }
}
