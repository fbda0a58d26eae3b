package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/**
 * Injected into MainActivity by its component, over the app data and the reporter; no caller uses
 * a member of it.
 */
class SessionController(
    private val appDataRepository: AppDataRepository,
    private val reporter: ReporterApi,
)
