package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

/** Reports a failed request or check to analytics: the caller's comment with the error's code and text. */
object ErrorReporter {
    fun report(reporter: ReporterApi, errorType: CommonError?, comment: String) {
        val error = errorType?.let { " (${it.code}: ${it.text})" } ?: ""
        reporter.logKeyValue("error", comment + error, true)
    }
}
