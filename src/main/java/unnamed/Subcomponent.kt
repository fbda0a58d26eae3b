package unnamed

/**
 * Builder of MainActivity's component, made by AppComponentImpl.createSubcomponent with the core
 * component and the app component. MainActivity sets both modules before building
 * AppComponent2Impl; reading one that was not set throws.
 */
class Subcomponent(
    @JvmField val parentDependencies: CoreComponent,
    @JvmField val parent: AppComponentImpl,
) {
    lateinit var mainActivityModule: MainActivityModule
    lateinit var navigationModule: MainNavigationModule
}
