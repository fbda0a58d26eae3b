package unnamed

/** A view or screen that runs an animation and remembers whether it has started. */
interface AnimatorHost {
    var isAnimationStarted: Boolean
}
