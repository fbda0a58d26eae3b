package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Provider

/**
 * Puts the support screen's parts (need help, FAQ, popular questions, issue categories, tutorials)
 * into their placeholders: [parts] gives, by placeholder view id, the part shown there. Each
 * placeholder gets its part once until [clear], which the screen calls when its view goes away.
 */
class PlaceholderHandler(
    private val parts: Map<Int, @JvmSuppressWildcards Provider<Fragment>>,
) {
    private val filled = mutableSetOf<Int>()

    /** Shows the part for placeholder [id] in it; an id with no part, or one already filled, is left alone. */
    suspend fun insertPlaceholder(id: Int, fragmentManager: FragmentManager) {
        val part = parts[id] ?: return
        if (!filled.add(id)) return
        fragmentManager.beginTransaction().replace(id, part.get()).commitNow()
    }

    /** Forgets the filled placeholders, so a recreated view gets its parts again. */
    fun clear() {
        filled.clear()
    }
}
