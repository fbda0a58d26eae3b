/*
 * Describes an anchor: the origin itself, or one tied to a Phase.
 */
package unnamed

sealed class Anchor {
    object OriginAnchor : Anchor()

    class FixedAnchor(val relativeTo: Phase) : Anchor()

    class RelativeAnchor(relativeTo: Phase) : Anchor()
}
