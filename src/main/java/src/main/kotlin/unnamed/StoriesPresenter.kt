package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow

/**
 * View model built from these dependencies: the activation's story cards (the covers with their
 * viewed state) and the stories screen they open.
 */
class StoriesPresenter(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val storiesTypeProviderApi: ActivationTypeSource,
    private val storiesProvider: StoriesProvider,
    private val storiesRepository: StoriesRepositoryContract,
    private val reporter: ReporterApi,
    private val openPointProvider: OpenPointProvider,
) : BaseViewModel() {

    val cards: Flow<List<ListItem>> = storiesRepository.getShownStoriesFlow()

    /** Opens the activation stories at the tapped card's block (a cover shares its block's id). */
    fun onItemClick(item: ListItem) {
        val stories = storiesRepository.getActivationStories()
        storiesTypeProviderApi.setType(ActivationType.ACTIVATION)
        storiesProvider.setStories(stories.size, stories)
        val ids = StoriesIdsProvider()
        storiesProvider.seekToStory(stories.indices.firstOrNull { ids.getId(it) == item.id } ?: 0)
        router.navigateTo(screensProvider.stories(), false)
    }
}

/** The activation's big stories take the stories' view model under this name. */
typealias BigStoriesViewModel = StoriesPresenter
