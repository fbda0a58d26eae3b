/*
 * Function object that compares two lifecycle states via isEquivalentTo.
 */
package unnamed

import com.tinder.scarlet.Lifecycle

internal object IsEquivalentToFunction : Function2<Lifecycle.State, Lifecycle.State, Boolean> {
    override fun invoke(p1: Lifecycle.State, p2: Lifecycle.State): Boolean = p1.isEquivalentTo(p2)
}
