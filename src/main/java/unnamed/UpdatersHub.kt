package unnamed

/**
 * Adds no behaviour of its own; everything comes from UpdaterCoordinator.
 */
open class UpdatersHub(
    starterObservable: StateHolder<*>,
    updaters: Set<*>,
    readyToStartUpdatersProvider: StartableProvider,
) : UpdaterCoordinator(starterObservable, updaters, readyToStartUpdatersProvider)
