package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * The activation screen's big stories part (ActivationPartManager's bigStoriesContainer): the
 * activation story cards, which open the stories screen.
 */
internal fun AppComponent2Impl.activationBigStoriesPart(): Fragment {
    val core = parentDependencies
    return ActivationBigStoriesFragment(ViewModelFactory(mapOf(BigStoriesViewModel::class.java to javax.inject.Provider<ViewModel> {
        val ids = StoriesIdsProvider()
        val repository = StoriesRepositoryBase(
            ids, ShownStoriesRepository(core.preferencesStorageProvider.get()), ActivationCovers(ids),
            HowRobotWorksExperiment { false }, core.featureFlagValueManagerProvider.get(),
        )
        StoriesPresenter(
            routerHolderProvider.get().router, screensProviderProvider.get(), storiesTypeProvider.get(), storiesPlayerProvider.get(),
            repository, core.reporterProvider.get(), OpenPointProvider { "Activation" },
        )
    })))
}
