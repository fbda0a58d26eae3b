/*
 * Sets up an UpdaterCoordinator over the given updaters and ready-to-start provider, with the app
 * data repository's token state as its start signal.
 */
package unnamed

class AppUpdaterGroup(
    appData: AppDataRepository,
    updaters: Set<@JvmSuppressWildcards Startable>,
    readyToStartUpdatersProvider: ReadyToStartUpdatersProvider
) :
    UpdaterCoordinator(
        starterObservable = appData.tokenState,
        updaters = updaters,
        readyToStartUpdatersProvider = readyToStartUpdatersProvider,
    )
