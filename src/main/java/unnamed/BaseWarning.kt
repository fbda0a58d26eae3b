package unnamed

/** A warning shown to the user; action runs when the user takes its button (retry, close, ...). */
abstract class BaseWarning(open val action: () -> Unit)
