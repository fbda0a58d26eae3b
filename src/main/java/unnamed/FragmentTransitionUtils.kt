package unnamed

import android.view.View
import androidx.fragment.app.Fragment

object FragmentTransitionUtils {
    @JvmField
    val fallbackImpl = PlatformTransitionImpl()

    @JvmField
    val transitionImpl: TransitionImpl? = transitionImpl()

    /**
     * Any failure to construct SupportTransitionImpl by reflection gives null, while fallbackImpl
     * is always set.
     */
    private fun transitionImpl(): TransitionImpl? {
        try {
            return SupportTransitionImpl::class.java.getDeclaredConstructor().newInstance() as TransitionImpl
        } catch (e: Exception) {
            return null
        }
    }

    // Collects the shared element views and names when a transition callback is set.
    @JvmStatic
    fun prepareSharedElementTransition(
        inFragment: Fragment,
        outFragment: Fragment,
        isPop: Boolean,
        sharedElements: CompactArrayMap<String, View>
    ) {
        // On pop the outgoing fragment's callback is used, otherwise the incoming one's. When that
        // callback is null, nothing happens.
        val callback =
            if (isPop) outFragment.enterTransitionCallback else inFragment.enterTransitionCallback
        callback?.run {
            val sharedElementsList = ArrayList<View>(sharedElements.entries.map { it.value })
            val names = ArrayList<String>(sharedElements.entries.map { it.key })
            this
        }
    }

    /**
     * Sets the visibility of each of the provided views.
     */
    @JvmStatic
    fun setViewsVisibility(visibility: Int, views: ArrayList<View>) {
        for (view in views) {
            view.visibility = visibility
        }
    }

    /**
     * Returns the first key mapped to [value], or null if there is none.
     */
    @JvmStatic
    fun findKeysForValue(
        map: CompactArrayMap<String, String>,
        value: String
    ): String? {
        // Scans every entry. When several keys match, the first in the map's iteration order is
        // returned.
        val keys = map
            .filter { it.value == value }
            .map { it.key }
        return keys.firstOrNull()
    }
}
