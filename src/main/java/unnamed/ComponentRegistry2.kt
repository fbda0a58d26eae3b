package unnamed

abstract class ComponentRegistry2(
    protected val fragmentsMap: Map<Class<out BaseFragment>, @JvmSuppressWildcards FragmentProvider<BaseFragment>>,
) : ScreensProvider {

    protected val instancesByClassName = mutableMapOf<String, NavRoute>()

    override fun findInstance(className: String): NavRoute? {
        return instancesByClassName[className]
    }

    override fun unregisterClass(clazz: Class<out BaseFragment>) {
        // Throws for classes with no canonical name, such as anonymous or local classes.
        instancesByClassName.remove(clazz.canonicalName!!)
    }
}
