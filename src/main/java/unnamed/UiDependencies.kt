package unnamed

/**
 * Injected into MainActivity by its component, over the activity's router and screens; no caller
 * uses a member of it.
 */
class UiDependencies(
    private val routerHolder: RouterHolder<AppRouter>,
    private val screensProvider: ScreensProvider,
)
