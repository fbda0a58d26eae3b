package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withStarted
import javax.inject.Provider

/**
 * Puts the activation screen's parts (top steps, step description, big stories, action button)
 * into their containers: [parts] gives, by container view id, the part shown there. Each container
 * gets its part once until [deactivate], which the screen calls when its view goes away.
 */
class ActivationPartManager(
    private val parts: Map<Int, @JvmSuppressWildcards Provider<Fragment>>,
) {
    private val attached = mutableSetOf<Int>()

    /** Shows the part for container [id] in it; an id with no part, or one already filled, is left alone. */
    suspend fun attach(id: Int, fragmentManager: FragmentManager) {
        val part = parts[id] ?: return
        if (!attached.add(id)) return
        fragmentManager.beginTransaction().replace(id, part.get()).commitNow()
    }

    /** Forgets the filled containers, so a recreated view gets its parts again. */
    fun deactivate() {
        attached.clear()
    }
}

/** Suspends until [fragment]'s view is started, the point where it can take child parts. */
suspend fun awaitFragmentReady(fragment: Fragment) {
    fragment.viewLifecycleOwner.lifecycle.withStarted {}
}
