package unnamed

import androidx.fragment.app.Fragment

// ScreenRouter's steps over its map of built screens, keyed by the fragment class's canonical name
// (ComponentRegistry2.instancesByClassName).

/** Whether the screen of fragmentClass is built already. */
object RegistryChecks {
    fun isRegistered(fragmentClass: Class<*>, instances: Map<String, NavRoute>): Boolean =
        fragmentClass.canonicalName in instances
}

/**
 * Keeps a built screen: its fragment under screenKey, stored under the class's name; visible says
 * whether the bottom bar shows with it.
 */
object ScreenEntries {
    /** defaultsMask is the call's default-argument mask; the values are all given. */
    fun register(
        screenKey: String?,
        fragment: Fragment,
        visible: Boolean,
        defaultsMask: Int,
        instances: MutableMap<String, NavRoute>,
        className: String?,
    ) {
        instances[className!!] = NavRoute(screenKey!!, fragment, visible = visible)
    }
}

/** The built screen of fragmentClass, or null. */
object RegistryLookup {
    fun find(fragmentClass: Class<*>, instances: Map<String, NavRoute>): NavRoute? =
        instances[fragmentClass.canonicalName]
}
