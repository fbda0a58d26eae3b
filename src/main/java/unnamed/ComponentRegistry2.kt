package unnamed

abstract class ComponentRegistry2(
    protected val fragmentsMap: Map<Class<out BaseFragment>, @JvmSuppressWildcards FragmentProvider<BaseFragment>>,
) : ScreensProvider {

    protected val instancesByClassName = mutableMapOf<String, NavRoute>()

    override fun findInstance(className: String): NavRoute? {
        return instancesByClassName[className]
    }

    /** The registration-and-login screen the app starts at. */
    override val authScreen: NavRoute
        get() = startScreen()

    /** The VPN instructions, for when the platform is not reachable without one. */
    override fun platformFallbackRoute(): NavRoute = vpnInstruction()

    override fun unregisterClass(clazz: Class<out BaseFragment>) {
        // Throws for classes with no canonical name, such as anonymous or local classes.
        instancesByClassName.remove(clazz.canonicalName!!)
    }
}
