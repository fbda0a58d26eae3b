package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/**
 * View model built from these dependencies, and the class declares no body of its own.
 */
class StoriesPresenter(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val storiesTypeProviderApi: ActivationTypeSource,
    private val storiesProvider: StoriesProvider,
    private val storiesRepository: StoriesRepositoryContract,
    private val reporter: ReporterApi,
    private val openPointProvider: OpenPointProvider,
) : BaseViewModel()
