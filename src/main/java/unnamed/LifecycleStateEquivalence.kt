/*
 * Two-argument function that answers whether the first Lifecycle.State isEquivalentTo the second,
 * by delegating to that member reference.
 */
package unnamed

import com.tinder.scarlet.Lifecycle

internal object LifecycleStateEquivalence :
  Function2<Lifecycle.State, Lifecycle.State, Boolean> by Lifecycle.State::isEquivalentTo
